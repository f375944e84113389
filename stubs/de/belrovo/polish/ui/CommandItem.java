// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * An entry of an open screen menu; the stand-in never opens one.
 */
public class CommandItem extends Item {
}
