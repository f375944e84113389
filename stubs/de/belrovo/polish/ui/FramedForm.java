// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * A Form with frames around the main container: 16 top, 32 bottom, 4 left, 8 right. A frame
 * exists from its first append until it is cleared. Layout: the top frame's rows, then the main
 * container (down to the bottom frame), then the bottom frame in rows of ten cells.
 */
public class FramedForm extends Form {
	private static final int TOP = 16;
	private static final int BOTTOM = 32;
	private static final int LEFT = 4;
	private static final int RIGHT = 8;
	private static final int BOTTOM_COLUMNS = 10;

	protected Container topFrame;
	protected Container bottomFrame;
	protected Container leftFrame;
	protected Container rightFrame;
	protected Container currentlyActiveContainer;

	public FramedForm(String title) {
		super(title);
		currentlyActiveContainer = container;
	}

	public void append(int frameOrientation, Item item) {
		Container frame = getFrameContainer(frameOrientation);
		if (frame == null) {
			frame = new Container(this);
			setFrameContainer(frameOrientation, frame);
		}
		frame.add(item);
	}

	public void append(int frameOrientation, Item item, Style itemStyle) {
		item.setStyle(itemStyle);
		append(frameOrientation, item);
	}

	/**
	 * Empties the frame and removes it.
	 */
	public void deleteAll(int frameOrientation) {
		Container frame = getFrameContainer(frameOrientation);
		if (frame != null) {
			frame.clear();
			setFrameContainer(frameOrientation, null);
		}
	}

	/**
	 * The frame (or the main container) at the given screen coordinates, or null.
	 */
	public Container getFrame(int x, int y) {
		Container[] all = { topFrame, bottomFrame, leftFrame, rightFrame, container };
		for (int i = 0; i < all.length; i++) {
			Container c = all[i];
			if (c != null && c.isInItemArea(x - c.relativeX, y - c.relativeY)) {
				return c;
			}
		}
		return null;
	}

	private Container getFrameContainer(int frameOrientation) {
		switch (frameOrientation) {
		case TOP:
			return topFrame;
		case BOTTOM:
			return bottomFrame;
		case LEFT:
			return leftFrame;
		case RIGHT:
			return rightFrame;
		default:
			return container;
		}
	}

	private void setFrameContainer(int frameOrientation, Container frame) {
		switch (frameOrientation) {
		case TOP:
			topFrame = frame;
			break;
		case BOTTOM:
			bottomFrame = frame;
			break;
		case LEFT:
			leftFrame = frame;
			break;
		case RIGHT:
			rightFrame = frame;
			break;
		}
	}

	void layout() {
		int width = getWidth();
		int row = rowHeight();
		Container top = topFrame;
		Container bottom = bottomFrame;
		int topHeight = top == null ? 0 : top.layout(0, 0, width, 1, row, 0);
		int bottomHeight = bottom == null ? 0 : bottom.layout(0, 0, width, BOTTOM_COLUMNS, row, 0);
		int mainHeight = container.layout(0, topHeight, width, 1, row, getHeight() - topHeight - bottomHeight);
		if (bottom != null) {
			bottom.relativeY = topHeight + mainHeight;
		}
	}

	/**
	 * For the host: the screen coordinates of the centre of item i of a frame (16 top, 32 bottom:
	 * the keyboard's keys), or null.
	 */
	public int[] getFrameItemCentre(int frameOrientation, int index) {
		layout();
		Container frame = getFrameContainer(frameOrientation);
		return frame == null ? null : frame.centreOf(index);
	}

	void dump(StringBuffer sb) {
		super.dump(sb);
		Container bottom = bottomFrame;
		if (bottom != null) {
			sb.append("keys:");
			Object[] keys = bottom.items.toArray();
			for (int i = 0; i < keys.length; i++) {
				sb.append(' ').append(((Item) keys[i]).dumpText());
			}
			sb.append('\n');
		}
	}
}
