/*
 * Base habit: a leaf of the hierarchy that is attached to one actor and has no children of its
 * own. Each lifecycle call just runs the matching subclass hook, and the stage, scene and layer
 * are reached by walking up through the actor.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public abstract class DefaultHabit implements Habit {

    private Actor actor  = null;

    protected void onUpdate() {}
    protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {}
    protected void onMove() {}
    protected void onAfterMove() {}
    protected void onDraw(RenderTarget graphics) {}
    protected void onAdd() {}
    protected void onRemove() {}

    //
    // ./engine/hierarchy/ChildOf.java
    //
    public final void update() {
        onUpdate();
    }

    public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        onBeforeMove(keyboard, mouse, clock);
    }

    public final void move() {
        onMove();
    }

    public final void afterMove() {
        onAfterMove();
    }

    public final void draw(RenderTarget graphics) {
        onDraw(graphics);
    }

    public final void add(Actor actor) {
        // A habit can belong to only one actor at a time, so it must be removed before it is added
        // elsewhere.
        if (this.actor != null) {
            throw new RuntimeException("Habit is already added to an actor");
        }

        this.actor = actor;

        onAdd();
    }

    public final void remove() {
        // The actor is cleared before onRemove runs, so getActor returns null inside that hook.
        actor = null;

        onRemove();
    }

    //
    // ./engine/hierarchy/Habit.java
    //
    public final Stage getStage() {
        return getScene().getStage();
    }

    public final Scene getScene() {
        return getLayer().getScene();
    }

    public final Layer getLayer() {
        return getActor().getLayer();
    }

    public final Actor getActor() {
        return actor;
    }

}
