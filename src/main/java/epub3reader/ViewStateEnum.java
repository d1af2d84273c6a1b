/*
 * Lists three view states: books, notes and invisible.
 */
package epub3reader;

public enum ViewStateEnum {
	books,notes,invisible;
}
