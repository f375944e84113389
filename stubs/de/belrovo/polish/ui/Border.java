// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * Type of a style's border; nothing is drawn.
 */
public abstract class Border {
}
