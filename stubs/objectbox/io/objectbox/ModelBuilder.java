// Stands in for ObjectBox where its native library can't be had (arm64): collects the model (entities, their
// properties and ids) and writes it as bytes for BoxStoreBuilder, which checks the registered entities against it.
// The bytes are lines of tab-separated text: "E name id" for an entity, "P name type id target" for a property.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder text = new StringBuilder();

    /**
     * Ignored in this stub, like lastIndexId, lastRelationId, lastPropertyId, flags, indexId and
     * every uid; ObjectBox writes all of them into the model it builds.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private int id;
        private final StringBuilder properties = new StringBuilder();
        private PropertyBuilder open;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        /**
         * virtualTarget is ignored here, and only the target entity name reaches the model text;
         * ObjectBox records it.
         */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            closeProperty();
            open = new PropertyBuilder(name, targetEntityName, type);
            return open;
        }

        private void closeProperty() {
            if (open != null) {
                properties.append("P\t").append(open.name).append('\t').append(open.type).append('\t')
                        .append(open.id).append('\t').append(open.target == null ? "" : open.target).append('\n');
                open = null;
            }
        }

        public ModelBuilder entityDone() {
            closeProperty();
            text.append("E\t").append(name).append('\t').append(id).append('\n').append(properties);
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final String target;
        private final int type;
        private int id;

        PropertyBuilder(String name, String target, int type) {
            this.name = name;
            this.target = target;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
