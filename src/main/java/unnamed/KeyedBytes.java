/*
 * Pairs an inherited name with a byte array and compares both by value, so two entries with the
 * same name and the same byte contents are equal and share a hash code.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedBytes extends NamedEntry {

    public final byte[] bytes;

    public KeyedBytes(String name, byte[] bytes){
        super(name);
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj){
        boolean equ;

        if(this != obj){

            if(obj == null){
                return false;
            }else if (KeyedBytes.class != obj.getClass()){
                return false;
            }

            KeyedBytes entry = (KeyedBytes)obj;
            equ = this.name.equals(entry.name);

            if(!equ){
                return false;
            }

            byte[] bytes = this.bytes;

            // Compares the byte contents, not the array references.
            equ = Arrays.equals(bytes, entry.bytes);

            if(!equ){
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode(){
        // Both hash parts use the same fields that equals compares: the name and the byte
        // contents.
        int result = HashCodes.combine(527, 31, this.name);

        return Arrays.hashCode(this.bytes) + result;
    }
}
