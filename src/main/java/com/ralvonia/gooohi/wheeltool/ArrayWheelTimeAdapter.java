package com.ralvonia.gooohi.wheeltool;

/**
 * The items of a wheel, shown by their text.
 */
public class ArrayWheelTimeAdapter<T> {

    private final T[] items;

    public ArrayWheelTimeAdapter(T[] items) {
        this.items = items;
    }

    int getItemsCount() {
        return items.length;
    }

    String getItem(int index) {
        return items[index].toString();
    }
}
