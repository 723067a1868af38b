/*
 * Base actor that sits in a layer and owns habits through a ParentOf helper. Each lifecycle call
 * first runs the subclass hook and then forwards the same call to the habits, so the actor's own
 * logic runs before its habits in every phase. Habits added or removed are queued and take effect
 * on the actor's next update.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultActor implements Actor {

    private Layer layer = null;
    private ParentOf<Actor, Habit> parentOfHabit = new ParentOf<>(this);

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

        parentOfHabit.update();
    }

    public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        onBeforeMove(keyboard, mouse, clock);

        parentOfHabit.beforeMove(keyboard, mouse, clock);
    }

    public final void move() {
        onMove();

        parentOfHabit.move();
    }

    public final void afterMove() {
        onAfterMove();

        parentOfHabit.afterMove();
    }

    public final void draw(RenderTarget graphics) {
        onDraw(graphics);

        parentOfHabit.draw(graphics);
    }

    public final void add(Layer layer) {
        this.layer = layer;

        onAdd();

        // Runs an update at once so that habits queued before or during onAdd are attached now,
        // without waiting for the layer's next update pass.
        update();

        parentOfHabit.add(this);
    }

    public final void remove() {
        layer = null;

        onRemove();

        // Queues removal of every current habit; they detach on the next update, which the parent
        // layer forwards to this actor right after removing it.
        parentOfHabit.remove();
    }

    //
    // ./engine/hierarchy/Actor.java
    //
    public final Stage getStage() {
        return getScene().getStage();
    }

    public final Scene getScene() {
        return getLayer().getScene();
    }

    public final Layer getLayer() {
        return layer;
    }

    public final <T extends Habit> T addHabit(T habit) {
        return parentOfHabit.addChild(habit);
    }

    public final <T extends Habit> T removeHabit(T habit) {
        return parentOfHabit.removeChild(habit);
    }

    public final List<Habit> getHabits() {
        return parentOfHabit.getChildren();
    }

    public final <T extends Habit> List<T> findHabits(Class<T> type) {
        return parentOfHabit.findChildren(type);
    }

    public final <T extends Habit> T findHabit(Class<T> type) {
        return parentOfHabit.findChild(type);
    }

}
