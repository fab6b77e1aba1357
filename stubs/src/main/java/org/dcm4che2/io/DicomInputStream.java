/*
 * Stand-in for dcm4che2's DicomInputStream, which no registry serves. It reads a DICOM Part 10 file
 * (PS3.10: a 128-byte preamble, "DICM", the file meta group in explicit VR little endian), then the
 * data set in the transfer syntax the meta group names: implicit VR little endian, or explicit VR
 * little endian for any other (PS3.5). Sequences and encapsulated data, of defined or undefined
 * length, are stepped over; the other top-level elements are kept.
 */
package org.dcm4che2.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.dcm4che2.data.DicomObject;
import org.dcm4che2.data.Tag;

public class DicomInputStream extends FilterInputStream {
	private static final String IMPLICIT_VR_LITTLE_ENDIAN = "1.2.840.10008.1.2";
	private static final long UNDEFINED_LENGTH = 0xFFFFFFFFL;
	private static final int ITEM = 0xFFFEE000;
	private static final int ITEM_DELIMITATION = 0xFFFEE00D;
	private static final int SEQUENCE_DELIMITATION = 0xFFFEE0DD;
	/** The value representations whose explicit length takes 4 bytes after 2 reserved ones. */
	private static final List<String> LONG_VRS = Arrays.asList("OB", "OD", "OF", "OL", "OV", "OW", "SQ", "SV", "UC",
			"UN", "UR", "UT", "UV");

	private final DataInputStream data;
	private boolean implicit;

	public DicomInputStream(File file) throws IOException {
		this(new FileInputStream(file));
	}

	public DicomInputStream(InputStream in) {
		super(new BufferedInputStream(in));
		data = new DataInputStream(this.in);
	}

	public DicomObject readDicomObject() throws IOException {
		byte[] preamble = new byte[132];
		data.readFully(preamble);
		if (preamble[128] != 'D' || preamble[129] != 'I' || preamble[130] != 'C' || preamble[131] != 'M')
			throw new IOException("Not a DICOM Part 10 file: no DICM prefix");
		DicomObject object = new DicomObject();
		boolean meta = true;
		while (true) {
			in.mark(1);
			if (in.read() < 0)
				return object;
			in.reset();
			int tag = readTag();
			if (meta && tag >>> 16 != 2) {
				meta = false;
				implicit = IMPLICIT_VR_LITTLE_ENDIAN.equals(object.getString(Tag.TransferSyntaxUID));
			}
			long length = readLength(tag);
			if (length == UNDEFINED_LENGTH)
				skipUntil(SEQUENCE_DELIMITATION);
			else {
				byte[] value = new byte[(int) length];
				data.readFully(value);
				object.putBytes(tag, value);
			}
		}
	}

	/** Steps over items and elements, nested ones included, up to and past the given delimiter. */
	private void skipUntil(int delimiter) throws IOException {
		while (true) {
			int tag = readTag();
			long length = readLength(tag);
			if (tag == delimiter)
				return;
			if (length == UNDEFINED_LENGTH)
				skipUntil(tag == ITEM ? ITEM_DELIMITATION : SEQUENCE_DELIMITATION);
			else
				data.readFully(new byte[(int) length]);
		}
	}

	private int readTag() throws IOException {
		int group = readUnsigned16();
		return group << 16 | readUnsigned16();
	}

	/** Reads the value representation, where the encoding has one, and the value length. */
	private long readLength(int tag) throws IOException {
		if (implicit || tag >>> 16 == 0xFFFE)
			return readUnsigned32();
		String vr = new String(new byte[] { data.readByte(), data.readByte() }, "US-ASCII");
		if (!LONG_VRS.contains(vr))
			return readUnsigned16();
		readUnsigned16();
		return readUnsigned32();
	}

	private int readUnsigned16() throws IOException {
		return Integer.reverseBytes(data.readUnsignedShort()) >>> 16;
	}

	private long readUnsigned32() throws IOException {
		return Integer.reverseBytes(data.readInt()) & 0xFFFFFFFFL;
	}
}
