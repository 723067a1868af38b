/*
 * Declares an empty class with no members and no declared supertype.
 */
package game.habits;

public class StaticHabit {

}
