/*
 * Describes the Murmur3 128-bit hash with seed 0 as a stateless value: every instance equals every
 * other and all share one hash code. The nested hasher reads input in 16-byte blocks and mixes
 * each block into two 64-bit lanes, h1 and h2. It also counts how many bytes those blocks
 * consumed.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;

public final class Murmur3128HashFunction extends CallbackBase implements Serializable {
   public static final int DEFAULT_SEED;

   static {
      DEFAULT_SEED = 0;
      int seed = HashSeeds.SEED;
   }

   public Murmur3128HashFunction() {
      super(false);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof Murmur3128HashFunction) {
         return true;
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Hashing the class object, not any field, keeps this consistent with equals, which treats
      // all instances as equal.
      return Murmur3128HashFunction.class.hashCode();
   }

   @Override
   public String toString() {
      return "Hashing.murmur3_128(0)";
   }

   public static final class Murmur3128Hasher extends AbstractStreamingHasher {
      public long h1 = 0;
      public long h2 = 0;
      public int length = 0;

      public Murmur3128Hasher(int i) {
         super(i);
      }

      // Mixes one 16-byte block into the two 64-bit lanes.
      @Override // unnamed.AbstractStreamingHasher
      public final void processBlock(ByteBuffer byteBuffer) {
         // Each call takes exactly 16 bytes from the buffer as two longs, so the buffer must have
         // at least that many remaining.
         long j = byteBuffer.getLong();
         long j2 = byteBuffer.getLong();
         long j3 = this.h1;
         this.h1 = (Long.rotateLeft(j * -8663945395140668459L, 31) * 5545529020109919103L) ^ j3;
         // h1 is first updated from the first word alone, and this rotation and the add of h2 then
         // use that new h1. Reordering these steps gives a different hash.
         long rotateLeft = Long.rotateLeft(this.h1, 27);
         long j5 = this.h2;
         this.h1 = ((rotateLeft + j5) * 5) + 1390208809;
         this.h2 = (Long.rotateLeft(j2 * 5545529020109919103L, 33) * -8663945395140668459L) ^ j5;
         // The second lane uses the h1 just computed above, so the two lanes depend on each other
         // within every block.
         this.h2 = ((Long.rotateLeft(this.h2, 31) + this.h1) * 5) + 944331445;
         this.length += 16;
      }
   }
}
