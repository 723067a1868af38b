package engine.implementation;

import engine.interfaces.Music;

import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

/**
 * A MIDI sequence from the classpath, played by the system's sequencer. The sequencer is opened
 * by loop() and closed by stop().
 */
public final class SimpleMusic implements Music {

    private Sequence sequence;
    private Sequencer sequencer;

    /**
     * On failure only a message is printed, and loop() then does nothing.
     */
    public SimpleMusic(String path) {
        try {
            System.out.println("Loading music: " + path);
            sequence = MidiSystem.getSequence(getClass().getResource(path));
        } catch (InvalidMidiDataException | IOException e) {
            System.err.println("Could not load music: " + path);
        }
    }

    /**
     * Plays the sequence over and over; while it plays, another call does nothing.
     */
    public void loop() {
        if (sequence == null || sequencer != null) {
            return;
        }
        try {
            sequencer = MidiSystem.getSequencer();
            sequencer.open();
            sequencer.setSequence(sequence);
            sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
            sequencer.start();
        } catch (MidiUnavailableException | InvalidMidiDataException e) {
            System.err.println("Could not play music: " + e.getMessage());
            stop();
        }
    }

    public void stop() {
        if (sequencer != null) {
            sequencer.close();
            sequencer = null;
        }
    }

}
