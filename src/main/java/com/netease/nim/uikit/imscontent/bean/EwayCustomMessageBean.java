/*
 * Bean tree for the JSON of a custom message: the root holds data, data holds the routing fields
 * id, type and params plus content, and content holds the bubble texts with an optional list of
 * name/content pairs. Every level is a plain nullable field, so a reader must check data, content
 * and note in turn before going deeper. DataBean's id, type and params have the same shape as the
 * fields of EwayCustomMessageClickBean, so they can be copied over one to one when a bubble is
 * tapped.
 */
package com.netease.nim.uikit.imscontent.bean;

import java.util.List;
import java.util.Map;

/**
 * The app's own IM message (EwayAttachment): what it is about (type, id, params) and what the
 * bubble shows (title, message, notes, footer and their colours).
 */
public class EwayCustomMessageBean {
    /**
     * Null until set; a message whose JSON lacks data leaves the whole tree empty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String type;
        /**
         * Free string pairs handed on with a click; null when the JSON has none.
         */
        private Map<String, String> params;
        private ContentBean content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private String title;
            /**
             * Colours are kept as raw strings; nothing here checks or parses their form.
             */
            private String titleColor;
            private String message;
            private String footer;
            private String footerColor;
            /**
             * Ordered list of name/content pairs; it may be null or empty.
             */
            private List<NoteBean> note;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getFooter() {
                return footer;
            }

            public void setFooter(String footer) {
                this.footer = footer;
            }

            public String getFooterColor() {
                return footerColor;
            }

            public void setFooterColor(String footerColor) {
                this.footerColor = footerColor;
            }

            public List<NoteBean> getNote() {
                return note;
            }

            public void setNote(List<NoteBean> note) {
                this.note = note;
            }

            /**
             * One name/content pair of the note list, both plain nullable strings.
             */
            public static class NoteBean {
                private String name;
                private String content;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
