package me.goldze.mvvmhabit.base;

/**
 * 数据仓库的基类：BaseViewModel 持有的 model。本身不带数据。
 */
public class BaseModel {
}
