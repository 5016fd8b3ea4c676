// Stand-in for the component SDK's dynamic-layout node; oe() gives its brick, which has a type.
package com.bytedance.sdk.component.adexpress.dynamic.z;

public class lb {
    private final Brick brick;

    public lb(String type) {
        brick = new Brick(type);
    }

    public Brick oe() {
        return brick;
    }

    public static class Brick {
        private final String type;

        public Brick(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
