package engine.hierarchy;

/**
 * One behaviour of an actor.
 */
public interface Habit extends ChildOf<Actor> {

}
