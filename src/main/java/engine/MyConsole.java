/*
 * Adds four named console commands that act on the running game through a Stage. music loops or
 * stops the library's background music, and level pushes a fade scene wrapping a level built from
 * the test level. blocks switches block display on every LevelScene, and serial writes an image to
 * test.dat or reads one back into the library. Each command picks its action from args[0]; a
 * missing or unmatched argument prints a message and does nothing else.
 */
package engine;

import engine.hierarchy.Stage;
import engine.interfaces.Image;

import game.console.Command;
import game.console.Console;
import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.terrain.ImageParser;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

/**
 * My personal console with my custom commands
 */
public final class MyConsole extends Console {

    /**
     * Assigned at the end of the constructor; the commands read it through MyConsole.this only
     * when they execute.
     */
    private Stage stage;

    public MyConsole(Stage stage) {
        addCommand("music", new Command() {
                @Override public void execute(String[] args) {
                    if(args.length < 1) {
                        System.out.println("No argument specified. Please specify 'play' or 'stop'");
                    }
                    else if(args[0].equals("play")) {
                        // Uses the same music name that Engine stops on shutdown.
                        MyConsole.this.stage.getLibrary().findMusic("Background Music").loop();
                    }
                    else if(args[0].equals("stop")) {
                        MyConsole.this.stage.getLibrary().findMusic("Background Music").stop();
                    }
                    else {
                        System.out.println("Unknown argument.");
                    }
                }
            });
        addCommand("level", new Command() {
                @Override public void execute(String[] args) {
                    // Ignores its arguments; each call pushes another level on top of the current
                    // scene.
                    MyConsole.this.stage.pushScene(new FadeThroughBlackScene(new LevelScene(ImageParser.makeTestLevel())));
                }
            });
        addCommand("blocks", new Command() {
                @Override public void execute(String[] args){
                    if(args.length < 1) {
                        System.out.println("No argument specified. Please specify 'show' or 'hide'");
                    }
                    else if(args[0].equals("show")) {
                        // A static switch, so it affects every LevelScene rather than one
                        // instance.
                        LevelScene.showBlocks(true);
                    }
                    else if(args[0].equals("hide")) {
                        LevelScene.showBlocks(false);
                    } 
                    else {
                        System.out.println("Unknown argument.");
                    }
                }
            });
        addCommand("serial", new Command() {
                @Override public void execute(String[] args){
                    if(args.length < 1) {
                        // Unlike the other commands, a missing argument gives the same message as
                        // an unknown one.
                        System.out.println("Unknown argument.");
                    }
                    else if(args[0].equals("out")) {
                        try {
                            // test.dat is resolved against the working directory; an open failure
                            // is caught below and its stack trace printed.
                            ObjectOutput oo = new ObjectOutputStream(new FileOutputStream("test.dat"));
                            try {
                                // Writes the library's "Play Button" image as a serialized object.
                                oo.writeObject(MyConsole.this.stage.getLibrary().findImage("Play Button"));
                            }
                            finally {
                                // Closed in finally so the file is released even if writeObject
                                // throws.
                                oo.close();
                            }
                        }
                        catch(IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                    else if(args[0].equals("in")) {
                        try {
                            // Reads test.dat back and registers the object under "Stop Button". An
                            // object that is not an Image raises ClassCastException, which is not
                            // caught here.
                            // The file stream is closed in finally even if test.dat holds no object
                            // stream.
                            InputStream file = new FileInputStream("test.dat");
                            try {
                                ObjectInput oi = new ObjectInputStream(file);
                                MyConsole.this.stage.getLibrary().addImage("Stop Button", (Image)oi.readObject());
                            }
                            finally {
                                file.close();
                            }
                        }
                        catch(IOException ioe) {
                            ioe.printStackTrace();
                        }
                        catch(ClassNotFoundException cnf) {
                            cnf.printStackTrace();
                        }
                    }
                    else {
                        System.out.println("Unknown argument.");
                    }
                }
            });
        this.stage = stage;
    }

}
