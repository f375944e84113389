// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * Only a field type in StyleSheet; nothing is animated.
 */
public class AnimationThread {
}
