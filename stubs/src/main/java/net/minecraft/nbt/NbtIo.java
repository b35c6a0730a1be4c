// Stand-in for Minecraft's NbtIo: the gzipped binary NBT format of the world's data files.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes the gzipped NBT layout for just five tag types: int, float, list, compound and
 * int array. Reading any other type id throws an IOException, and writing any other value fails on
 * the int-array cast, where Minecraft handles every tag type.
 */
public class NbtIo {
    private static final int INT = 3;
    private static final int FLOAT = 5;
    private static final int LIST = 9;
    private static final int COMPOUND = 10;
    private static final int INT_ARRAY = 11;

    public static CompoundTag readCompressed(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != COMPOUND) {
                throw new IOException("The root of " + file + " is not a compound");
            }
            in.readUTF();
            return (CompoundTag) read(COMPOUND, in);
        }
    }

    public static void writeCompressed(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            write(tag, out);
        }
    }

    static int typeOf(Object value) {
        return value instanceof Integer ? INT : value instanceof Float ? FLOAT : value instanceof ListTag ? LIST
                : value instanceof CompoundTag ? COMPOUND : INT_ARRAY;
    }

    private static void write(Object value, DataOutput out) throws IOException {
        if (value instanceof Integer number) {
            out.writeInt(number);
        } else if (value instanceof Float number) {
            out.writeFloat(number);
        } else if (value instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
            out.writeInt(list.size());
            for (Tag element : list) {
                write(element, out);
            }
        } else if (value instanceof CompoundTag compound) {
            for (Map.Entry<String, Object> entry : compound.values.entrySet()) {
                out.writeByte(typeOf(entry.getValue()));
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
            out.writeByte(0);
        } else {
            int[] ints = (int[]) value;
            out.writeInt(ints.length);
            for (int number : ints) {
                out.writeInt(number);
            }
        }
    }

    private static Object read(int type, DataInput in) throws IOException {
        switch (type) {
            case INT:
                return in.readInt();
            case FLOAT:
                return in.readFloat();
            case LIST: {
                int elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add((Tag) read(elementType, in));
                }
                return list;
            }
            case COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (int valueType = in.readByte(); valueType != 0; valueType = in.readByte()) {
                    String key = in.readUTF();
                    compound.values.put(key, read(valueType, in));
                }
                return compound;
            }
            case INT_ARRAY: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return ints;
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
