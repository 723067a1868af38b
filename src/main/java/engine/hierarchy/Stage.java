/*
 * Declares what a stage offers: library and console access, pushing, popping and peeking scenes,
 * and overlay scenes.
 */
package engine.hierarchy;

import engine.interfaces.Library;

import game.console.Console;

public interface Stage {

    Library getLibrary();
    Console getConsole();
    void pushScene(Scene scene);
    Scene popScene();
    Scene peekScene();
    void addOverlay(Scene overlay);
    void removeOverlay(Scene overlay);

}
