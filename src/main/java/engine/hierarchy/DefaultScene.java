/*
 * Base scene that is attached to a stage and owns layers through a ParentOf helper. Each lifecycle
 * call runs the subclass hook and then forwards the call to the layers in list order, so
 * earlier-added layers are updated and drawn before later ones. Layer changes are queued and
 * applied when the scene's update runs.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultScene implements Scene {

    private Stage stage;
    private ParentOf<Scene, Layer> parentOfLayer;

    public DefaultScene() {
        stage        = null;
        parentOfLayer = new ParentOf<Scene, Layer>(this);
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

        parentOfLayer.update();
    }

    public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        onBeforeMove(keyboard, mouse, clock);

        parentOfLayer.beforeMove(keyboard, mouse, clock);
    }

    public final void move() {
        onMove();

        parentOfLayer.move();
    }

    public final void afterMove() {
        onAfterMove();

        parentOfLayer.afterMove();
    }

    public final void draw(RenderTarget graphics) {
        onDraw(graphics);

        parentOfLayer.draw(graphics);
    }

    public final void add(Stage stage) {
        this.stage = stage;

        onAdd();

        // ParentOf.add does nothing, so queued layers are attached only when this scene's update
        // runs.
        parentOfLayer.add(this);
    }

    public final void remove() {
        // Clearing the stage first means getStage returns null inside onRemove; the layers are
        // only queued for removal and detach on this scene's next update.
        stage = null;

        onRemove();

        parentOfLayer.remove();
    }

    //
    // ./engine/hierarchy/Scene.java
    //
    public final Stage getStage() {
        return stage;
    }

    public final <T extends Layer> T addLayer(T layer) {
        return parentOfLayer.addChild(layer);
    }

    public final <T extends Layer> T removeLayer(T layer) {
        return parentOfLayer.removeChild(layer);
    }

    public final List<Layer> getLayers() {
        return parentOfLayer.getChildren();
    }

    public final <T extends Layer> List<T> findLayers(Class<T> type) {
        return parentOfLayer.findChildren(type);
    }

    public final <T extends Layer> T findLayer(Class<T> type) {
        return parentOfLayer.findChild(type);
    }

}
