package com.ja.openchat.data.entity;

/**
 * Reply body of the demo requests HttpDataSource declares; nothing reads a field of it.
 */
public class DemoEntity {
}
