/*
 * Base layer that sits in a scene and owns actors through a ParentOf helper. Each lifecycle call
 * runs the subclass hook first and then forwards the call to the actors, so layer logic precedes
 * actor logic in every phase. Actor additions and removals are queued and applied on the layer's
 * next update, which then updates every actor.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultLayer implements Layer {

    private Scene scene;
    private ParentOf<Layer, Actor> parentOfActor;

    public DefaultLayer() {
        scene        = null;
        // The helper is given this layer so that each actor added later receives it as its parent.
        parentOfActor = new ParentOf<Layer, Actor>(this);
    }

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

        parentOfActor.update();
    }

    public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        onBeforeMove(keyboard, mouse, clock);

        parentOfActor.beforeMove(keyboard, mouse, clock);
    }

    public final void move() {
        onMove();

        parentOfActor.move();
    }

    public final void afterMove() {
        onAfterMove();

        parentOfActor.afterMove();
    }

    public final void draw(RenderTarget graphics) {
        onDraw(graphics);

        parentOfActor.draw(graphics);
    }

    public final void add(Scene scene) {
        this.scene = scene;

        onAdd();

        // ParentOf.add is an empty method; the queued actors are attached when the scene's update
        // pass reaches this layer's update right after adding it.
        parentOfActor.add(this);
    }

    public final void remove() {
        scene = null;

        onRemove();

        // Only queues removal of the current actors; they detach when the scene, having just
        // removed this layer, forwards one update to it.
        parentOfActor.remove();
    }

    //
    // ./engine/hierarchy/Layer.java
    //
    public final Stage getStage() {
        return getScene().getStage();
    }

    public final Scene getScene() {
        return scene;
    }

    public final <T extends Actor> T addActor(T actor) {
        return parentOfActor.addChild(actor);
    }

    public final <T extends Actor> T removeActor(T actor) {
        return parentOfActor.removeChild(actor);
    }

    public final List<Actor> getActors() {
        return parentOfActor.getChildren();
    }

    public final <T extends Actor> List<T> findActors(Class<T> type) {
        return parentOfActor.findChildren(type);
    }

    public final <T extends Actor> T findActor(Class<T> type) {
        return parentOfActor.findChild(type);
    }

}
