package me.goldze.mvvmhabit.binding.command;

/**
 * What a view adapter runs for a view event. A command made from a BindingAction runs on
 * execute(), one made from a BindingConsumer on execute(T); the other form does nothing.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
