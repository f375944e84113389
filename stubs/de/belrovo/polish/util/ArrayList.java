// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.util;

public class ArrayList {
	private final java.util.ArrayList list = new java.util.ArrayList();

	public ArrayList() {
	}

	public void add(Object element) {
		this.list.add(element);
	}

	public Object get(int index) {
		return this.list.get(index);
	}

	public int size() {
		return this.list.size();
	}

	public Object[] toArray() {
		return this.list.toArray();
	}
}
