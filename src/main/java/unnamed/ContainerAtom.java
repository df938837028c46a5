/*
 * Parses a run of little-endian chunks into a tree of atoms: each pass reads a 4-byte id and a
 * 4-byte size, narrows the reader's limit to that chunk, builds an atom for the ids it knows, then
 * jumps to the chunk end and restores the outer limit. A list chunk recurses, taking its next int
 * as the child's type, and all results are collected as immutable children. The local track type
 * j, updated from each VideoHeaderAtom, decides whether a later format chunk in the same list is
 * read as video or audio; getChild then finds a child by its exact class.
 */
package unnamed;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ContainerAtom
    implements Atom
{

    public ContainerAtom(int i, RegularImmutableList immutablelist)
    {
        type = i;
        children = immutablelist;
    }

    public static ContainerAtom parse(int i, BufferReader bufferreader)
    {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        int k = bufferreader.limit;
        // j starts at -2, which matches neither track type case, so a format chunk seen before any
        // header atom at this level is only warned about.
        int j = -2;
        // Only more than 8 remaining bytes start another chunk, so a trailing run of 8 bytes or
        // fewer is not read.
        while (bufferreader.bytesLeft() > 8)
        {
            int l = bufferreader.readLittleEndianInt();
            int i1 = bufferreader.readLittleEndianInt();
            // j1 is the chunk end measured from just after its size field; it bounds every read
            // for this chunk and is where the reader resumes.
            int j1 = bufferreader.position + i1;
            bufferreader.setLimit(j1);
            Atom atom;
            // A nested list chunk is parsed recursively
            if (l == 1414744396)
            {
                // The recursive call has its own j reset to -2 and stops at the limit j1 set
                // above, so header and format chunks must sit in the same list to pair up.
                atom = parse(bufferreader.readLittleEndianInt(), bufferreader);
            } else
            {
                atom = null;
                switch (l)
                {
                case 1752331379: 
                {
                    // Reads six fields at fixed offsets, stepping over the skipped spans, into a
                    // VideoHeaderAtom.
                    int l1 = bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(12);
                    bufferreader.readLittleEndianInt();
                    int j2 = bufferreader.readLittleEndianInt();
                    int k2 = bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(4);
                    int l3 = bufferreader.readLittleEndianInt();
                    int j4 = bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(4);
                    int l4 = bufferreader.readLittleEndianInt();
                    atom = new VideoHeaderAtom(l1, j2, k2, l3, j4, l4);
                    break;
                }

                case 1751742049: 
                {
                    int i2 = bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(8);
                    int i3 = bufferreader.readLittleEndianInt();
                    int k3 = bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(4);
                    bufferreader.readLittleEndianInt();
                    bufferreader.skipBytes(12);
                    atom = new StreamHeaderAtom(i2, i3, k3);
                    break;
                }

                case 1718776947: 
                    // Video layout: width and height follow a 4-byte skip, then the compression
                    // code follows another skip; codes not listed below leave s null and the track
                    // is skipped with a warning.
                    if (j == 2)
                    {
                        bufferreader.skipBytes(4);
                        int j3 = bufferreader.readLittleEndianInt();
                        int l4 = bufferreader.readLittleEndianInt();
                        bufferreader.skipBytes(4);
                        int k4 = bufferreader.readLittleEndianInt();
                        String s;
                        switch (k4)
                        {
                        default:
                            s = null;
                            break;

                        case 1735420525: 
                        case 1196444237: 
                            s = "video/mjpeg";
                            break;

                        case 826496577: 
                        case 828601953: 
                        case 875967048: 
                            s = "video/avc";
                            break;

                        case 1145656920: 
                            s = "video/mp4v-es";
                            break;

                        case 1145656883: 
                            s = "video/mp4v-es";
                            break;

                        case 859066445: 
                            s = "video/mp43";
                            break;

                        case 842289229: 
                            s = "video/mp42";
                            break;

                        case 1684633208: 
                        case 2021026148: 
                            s = "video/mp4v-es";
                            break;

                        case 1482049860: 
                            s = "video/mp4v-es";
                            break;

                        case 808802372: 
                        case 877677894: 
                            s = "video/mp4v-es";
                            break;
                        }
                        if (s == null)
                        {
                            LogHelper.warnWithValue(k4, "Ignoring track with unsupported compression ", "StreamFormatChunk");
                            break;
                        }
                        Format.Builder builder2 = new Format.Builder();
                        builder2.width = j3;
                        builder2.height = l4;
                        builder2.sampleMimeType = MimeTypes.normalizeMimeType(s);
                        atom = new SampleStreamAtom(new Format(builder2));
                        break;
                    }
                    if (j == 1)
                    {
                        // Audio layout starts with a 16-bit format tag; an unlisted tag is logged
                        // and yields no atom.
                        int k5 = bufferreader.readLittleEndianShort();
                        String s1;
                        switch (k5)
                        {
                        default:
                            s1 = null;
                            break;

                        case 1: // '\001'
                            s1 = "audio/raw";
                            break;

                        case 255: 
                            s1 = "audio/mp4a-latm";
                            break;

                        case 8193: 
                            s1 = "audio/vnd.dts";
                            break;

                        case 8192: 
                            s1 = "audio/ac3";
                            break;

                        case 85: // 'U'
                            s1 = "audio/mpeg";
                            break;
                        }
                        if (s1 == null)
                        {
                            LogHelper.warnWithValue(k5, "Ignoring track with unsupported format tag ", "StreamFormatChunk");
                            break;
                        }
                        // Channel count and sample rate come next, then after a 6-byte skip a
                        // 16-bit value that AudioUtil.getPcmEncoding reads with little-endian
                        // order.
                        int l5 = bufferreader.readLittleEndianShort();
                        int k6 = bufferreader.readLittleEndianInt();
                        bufferreader.skipBytes(6);
                        int j5 = bufferreader.readLittleEndianShort();
                        int l6 = AudioUtil.getPcmEncoding(j5, ByteOrder.LITTLE_ENDIAN);
                        int i6;
                        // An extra 16-bit length is read only if bytes remain in this chunk; it
                        // sizes the initialization data copied below for audio/mp4a-latm.
                        if (bufferreader.bytesLeft() > 0)
                        {
                            i6 = bufferreader.readLittleEndianShort();
                        } else
                        {
                            i6 = 0;
                        }
                        Format.Builder builder3 = new Format.Builder();
                        builder3.sampleMimeType = MimeTypes.normalizeMimeType(s1);
                        builder3.channelCount = l5;
                        builder3.sampleRate = k6;
                        // PCM encoding is set only for audio/raw and only when getPcmEncoding
                        // returned nonzero.
                        if (s1.equals("audio/raw") && l6 != 0)
                        {
                            builder3.pcmEncoding = l6;
                        }
                        if (s1.equals("audio/mp4a-latm") && i6 > 0)
                        {
                            byte abyte1[] = new byte[i6];
                            bufferreader.readBytes(0, i6, abyte1);
                            builder3.initializationData = ImmutableList.of(abyte1);
                        }
                        atom = new SampleStreamAtom(new Format(builder3));
                        break;
                    }
                    MetadataParser.warn("StreamFormatChunk", "Ignoring strf box for unsupported track type: ".concat(AudioUtil.getTrackTypeString(j)));
                    break;

                case 1852994675: 
                    // Reads every remaining byte of the chunk as UTF-8 text.
                    atom = new StringAtom(bufferreader.readString(bufferreader.bytesLeft(), StandardCharsets.UTF_8));
                    break;

                default:
                    break;
                }
            }
            if (atom != null)
            {
                // A header atom updates j, which then applies to every following format chunk at
                // this level until another header replaces it.
                if (atom.getType() == 1752331379)
                {
                    VideoHeaderAtom videoheaderatom = (VideoHeaderAtom)atom;
                    j = videoheaderatom.getTrackType();
                }
                builder.add(atom);
            }
            // Jumping to j1 skips any bytes a case left unread, and restoring k lets the loop see
            // the rest of the enclosing data.
            bufferreader.setPosition(j1);
            bufferreader.setLimit(k);
        }

        return new ContainerAtom(i, builder.build());
    }

    public final <T extends Atom> T getChild(Class<T> class1)
    {
        for (UnmodifiableListIterator iterator = children.listIterator(0); iterator.hasNext();)
        {
            Atom atom = (Atom)iterator.next();
            // Matches the exact runtime class, so subclasses are not returned; the first match
            // wins and null means none was found.
            if (atom.getClass() == class1)
            {
                return (T)atom;
            }
        }

        return null;
    }

    @Override
    public final int getType()
    {
        return type;
    }

    public final int type;
    public final ImmutableList<Atom> children;
}
