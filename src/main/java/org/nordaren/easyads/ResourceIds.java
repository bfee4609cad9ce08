/*
 * Holds integer Android resource ids for file path strings in a nested class; private constructors
 * keep both classes from being instantiated.
 */
package org.nordaren.easyads;

/**
 * 资源 id（文件路径字符串资源）
 */
public final class ResourceIds {
    private ResourceIds() {

    }

    public static final class FilePathIds {
        private FilePathIds() {

        }
        public static int easyads_gdt_file_path = 2132082694;
        public static int easyads_pangle_file_path = 2132082695;
        public static int easyads_sigmob_file_path = 2132082696;
    }
}
