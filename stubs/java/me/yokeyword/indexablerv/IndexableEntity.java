// Stand-in for indexablerecyclerview's IndexableEntity: an item listed by the text it names, told its pinyin.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
