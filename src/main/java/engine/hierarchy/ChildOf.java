/*
 * Declares the calls a hierarchy node receives: attach to a parent, detach, update, three move
 * phases, then draw.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public interface ChildOf<ParentType> {

    String getName();

    void add(ParentType parent);

    void remove();

    void update();

    void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock);

    void move();

    void afterMove();

    void draw(RenderTarget graphics);

}
