/*
 * Builder state for an AdResponseProto: nine fields plus a bitField recording which were set.
 * clone first builds a message from the current fields, then merges that message into a fresh
 * builder, so only fields whose presence bits are set reach the copy and the rest keep constructor
 * defaults. Builder and message bit layouts differ for the last three scalar fields because the
 * builder uses 0x20 for the items list.
 */
package app.chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.BaseBuilder;

public final class MessageBuilder
    extends BaseBuilder<AdResponseProto, MessageBuilder>
    implements AdResponseProtoOrBuilder {

	/**
	 * Bits 0x1 to 0x10 mark title, source, offsetStart, cid and free; 0x20 marks that items is a
	 * private mutable copy; 0x40, 0x80 and 0x100 mark updateTime, extraInfo and remark.
	 */
	public int bitField;

	public Object title;
	public Object source;
	public int offsetStart;
	public Object cid;
	public boolean free;
	public List<AltMessage> items;
	public int updateTime;
	public Object extraInfo;
	public Object remark;

	public MessageBuilder() {
		title = "";
		source = "";
		cid = "";
		items = Collections.emptyList();
		extraInfo = "";
		remark = "";
	}

	@Override
	public Object clone() {
		MessageBuilder result = create();
		AdResponseProto msg = new AdResponseProto(this, null);
		int bitField = this.bitField;
		int bitField0 = 0;
		if (((bitField) & 0x00000001) == 0x00000001) {
			bitField0 = bitField0 | 0x00000001;
		}
		AdResponseProto.setFirstText(msg, title);
		if (((bitField) & 0x00000002) == 0x00000002) {
			bitField0 = bitField0 | 0x00000002;
		}
		AdResponseProto.setSecondText(msg, source);
		if (((bitField) & 0x00000004) == 0x00000004) {
			bitField0 = bitField0 | 0x00000004;
		}
		AdResponseProto.setThirdValue(msg, offsetStart);
		if (((bitField) & 0x00000008) == 0x00000008) {
			bitField0 = bitField0 | 0x00000008;
		}
		AdResponseProto.setFourthText(msg, cid);
		if (((bitField) & 0x00000010) == 0x00000010) {
			bitField0 = bitField0 | 0x00000010;
		}
		AdResponseProto.setFlag(msg, free);
		// When this builder owns a mutable list, it is wrapped unmodifiable and the ownership bit
		// cleared, so the message and this builder share one list that neither can change.
		if (((this.bitField) & 0x00000020) == 0x00000020) {
			items = Collections.unmodifiableList(items);
			this.bitField = (this.bitField) & ~0x00000020;
		}
		AdResponseProto.setItems(msg, items);
		// From here builder bits sit one place above message bits, e.g. builder 0x41 (title and
		// updateTime) becomes message 0x21.
		if (((bitField) & 0x00000040) == 0x00000040) {
			bitField0 = bitField0 | 0x00000020;
		}
		AdResponseProto.setSeventhValue(msg, updateTime);
		if (((bitField) & 0x00000080) == 0x00000080) {
			bitField0 = bitField0 | 0x00000040;
		}
		AdResponseProto.setEighthText(msg, extraInfo);
		if (((bitField) & 0x00000100) == 0x00000100) {
			bitField0 = bitField0 | 0x00000080;
		}
		AdResponseProto.setNinthText(msg, remark);
		AdResponseProto.setBitField(msg, bitField0);
		// If the built message is the default instance itself, nothing is merged and the fresh
		// builder is returned as is.
		if (msg != AdResponseProto.DEFAULT_INSTANCE) {
			if (((msg.bitField & 0x00000001) == 0x00000001)) {
				result.bitField = result.bitField | 0x00000001;
				result.title = AdResponseProto.getFirstText(msg);
			}
			if (((msg.bitField & 0x00000002) == 0x00000002)) {
				result.bitField = result.bitField | 0x00000002;
				result.source = AdResponseProto.getSecondText(msg);
			}
			if (((msg.bitField & 0x00000004) == 0x00000004)) {
				int value = msg.getThirdValue();
				result.bitField = result.bitField | 0x00000004;
				result.offsetStart = value;
			}
			if (((msg.bitField & 0x00000008) == 0x00000008)) {
				result.bitField = result.bitField | 0x00000008;
				result.cid = AdResponseProto.getFourthText(msg);
			}
			if (((msg.bitField & 0x00000010) == 0x00000010)) {
				boolean value = msg.getFlag();
				result.bitField = result.bitField | 0x00000010;
				result.free = value;
			}
			// A fresh result always has an empty list, so it takes the message's list whole and
			// leaves the ownership bit clear; a non-empty target would instead get one private
			// ArrayList copy, marked with 0x20, before appending.
			if (!AdResponseProto.getItems(msg).isEmpty()) {
				if (result.items.isEmpty()) {
					result.items = AdResponseProto.getItems(msg);
					result.bitField = (result.bitField) & ~0x00000020;
				} else {
					if (((result.bitField & 0x00000020) != 0x00000020)) {
						result.items = new ArrayList<AltMessage>(result.items);
						result.bitField = result.bitField | 0x00000020;
					}
					result.items.addAll(AdResponseProto.getItems(msg));
				}
			}
			// Message bits 0x20, 0x40 and 0x80 map back to builder bits 0x40, 0x80 and 0x100,
			// undoing the shift made above.
			if (((msg.bitField & 0x00000020) == 0x00000020)) {
				int value = msg.getSeventhValue();
				result.bitField = result.bitField | 0x00000040;
				result.updateTime = value;
			}
			if (((msg.bitField & 0x00000040) == 0x00000040)) {
				result.bitField = result.bitField | 0x00000080;
				result.extraInfo = AdResponseProto.getEighthText(msg);
			}
			if (((msg.bitField & 0x00000080) == 0x00000080)) {
				result.bitField = result.bitField | 0x00000100;
				result.remark = AdResponseProto.getNinthText(msg);
			}
		}
		return result;
	}

	public static MessageBuilder create() {
		return new MessageBuilder();
	}

}
