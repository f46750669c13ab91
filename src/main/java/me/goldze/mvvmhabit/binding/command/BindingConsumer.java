package me.goldze.mvvmhabit.binding.command;

/**
 * A command body that takes one value, such as the text of an input or a focus flag.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
