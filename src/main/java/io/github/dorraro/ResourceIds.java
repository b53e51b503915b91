/*
 * Holds integer resource identifiers grouped by type in nested holder classes that cannot be
 * instantiated; the values are mutable static ints.
 */
package io.github.dorraro;

public final class ResourceIds {
    private ResourceIds() { }

    public static final class string {
        public static int app_name = 0x7f090001;
        public static int xposed_description = 0x7f090057;

        private string() { }
    }

    public static final class array {
        public static int xposed_scope = 0x7f010000;

        private array() { }
    }

    public static final class style {
        public static int Theme_DorraRo = 0x7f0a000a;

        private style() { }
    }
}
