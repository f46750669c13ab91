/*
 * Rewrites compiled classes in place so that references to old support-library classes point at
 * their androidx replacements. main walks each package folder under the classes folder and passes
 * every .class file through rewrite. rewrite copies the class file unchanged except for the text
 * entries of its constant pool, which go through rename. Only the constant pool is changed, and
 * each of its entries carries its own length, so a name that grows or shrinks moves no offset
 * elsewhere in the file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Points the bytecode of libraries built against the old Android support library at the androidx classes
 * that replaced them, by rewriting the class names in each class file's constant pool.
 * Usage: java tools/Jetify.java CLASSES_DIR PACKAGE_DIR...
 */
public class Jetify {
    /**
     * Order matters because rename applies every pair in turn: an exact class such as ViewPager
     * must come before the folder prefix it lies in. For example,
     * "Landroid/support/v4/view/ViewPager;" becomes "Landroidx/viewpager/widget/ViewPager;" and no
     * longer matches the later "android/support/v4/view/" prefix.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/", "androidx/core/graphics/"},
        {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    };

    /**
     * A package folder that does not exist is skipped. An unknown constant tag throws out of the
     * whole run, leaving that file unwritten but earlier files already rewritten.
     */
    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            Path dir = Paths.get(args[0], args[i]);
            if (!Files.isDirectory(dir)) continue;
            try (var files = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    Files.write(p, rewrite(Files.readAllBytes(p)));
                }
            }
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(bytes);
        // These two ints are the magic number, then the minor and major version, copied as they
        // are.
        w.writeInt(r.readInt());
        w.writeInt(r.readInt());
        int count = r.readUnsignedShort();
        w.writeShort(count);
        // Slot 0 of the pool is never stored, so count entries take count-1 slots.
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1: w.writeUTF(rename(r.readUTF())); break;
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: w.writeInt(r.readInt()); break;
                // Long and double constants take two pool slots, so the extra slot is skipped
                // here.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool is copied byte for byte, since it refers to pool entries only
        // by index.
        r.transferTo(w);
        return bytes.toByteArray();
    }

    static String rename(String s) {
        // Every name, descriptor and signature that mentions no support package comes back
        // unchanged.
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }
}
