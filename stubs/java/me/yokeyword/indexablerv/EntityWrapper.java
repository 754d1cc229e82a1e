// Stand-in for indexablerecyclerview's EntityWrapper: one row of an indexed list, either a letter title or an item
// with its pinyin, index letter and position in the list it came from.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    private final T data;
    private final String index;
    private final String pinyin;
    private final int originalPosition;

    EntityWrapper(T data, String index, String pinyin, int originalPosition) {
        this.data = data;
        this.index = index;
        this.pinyin = pinyin;
        this.originalPosition = originalPosition;
    }

    /** The item, or null for a title row. */
    public T getData() {
        return data;
    }

    public String getIndex() {
        return index;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public boolean isTitle() {
        return data == null;
    }
}
