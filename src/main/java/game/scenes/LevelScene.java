/*
 * Draws a level's chunk images under a scrolling view and hosts the dynamic actors layer. viewX
 * and viewY are the view's top-left in level pixels. viewFollow moves them just enough to keep a
 * point inside a border and clamps them to the level. onDraw translates by their negation. A
 * static flag set through showBlocks overlays the block polygons, and Escape fades back to the
 * main menu.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.layers.DynamicLayer;
import game.terrain.Block;
import game.terrain.Chunk;
import game.terrain.Level;

public final class LevelScene extends DefaultScene
{
	/**
	 * Static, so one flag is shared by every LevelScene.
	 */
	private static boolean debug = false;
	private static final Colour BACK = new Colour(192, 255, 255);
	private static final Rectangle SCREEN = new Rectangle(0, 0, Engine.WIDTH, Engine.HEIGHT);

	private Chunk[][] chunks;
	private Block[][] blocks;
	/**
	 * View origin in level pixels, changed only by viewFollow.
	 */
	private int viewX = 0, viewY = 544;

	public LevelScene(Level level)
	{
		this.chunks = level.getChunks();
		this.blocks = level.getBlocks();
	}

	@Override
	public String getName()
	{
		return "Level Scene";
	}

	@Override
	public void onAdd()
	{
		addLayer(new DynamicLayer());
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// The fade overlay later pops it and this scene and puts a new main menu in their place.
		if(keyboard.wasPressed(Keyboard.Key.VK_ESCAPE))
			getStage().pushScene(new FadeThroughBlackScene(new MainMenuScene()));
	}

	/**
	 * Keeps the point at least the border away from each screen edge: with viewX 0, x 700, xBorder
	 * 100 and a 640-wide screen, the right test gives viewX 800 minus 640, which is 160.
	 */
	public void viewFollow(double x, double y, double xBorder, double yBorder)
	{
		if(viewX > x - xBorder)
			viewX = (int)(x - xBorder);

		if(viewX + SCREEN.getWidth() < x + xBorder)
			viewX = (int)(x + xBorder - SCREEN.getWidth());

		if(viewY > y - yBorder)
			viewY = (int)(y - yBorder);

		if(viewY + SCREEN.getHeight() < y + yBorder)
			viewY = (int)(y + yBorder - SCREEN.getHeight());

		// constrain the view within the dimensions of the chunks
		if(viewX < 0)
			viewX = 0;

		// These run after the zero clamps, so when the level is narrower than the screen this
		// clamp wins and viewX ends below zero.
		if(viewX + SCREEN.getWidth() > chunks[0].length * Chunk.WIDTH)
			viewX = chunks[0].length * Chunk.WIDTH - (int)SCREEN.getWidth();

		if(viewY < 0)
			viewY = 0;

		if(viewY + SCREEN.getHeight() > chunks.length * Chunk.HEIGHT)
			viewY = chunks.length * Chunk.HEIGHT - (int)SCREEN.getHeight();
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		// The background is filled before the translation, so it covers the screen rather than the
		// level.
		target.fillRectangle(SCREEN, BACK);
		target.transformTranslate(-viewX, -viewY);

		// visible chunk ranges
		int r1 = (int)Math.max(0, Math.floor(viewY / Chunk.HEIGHT));
		// Row and column ranges are inclusive and clamped to the array, so partly visible chunks
		// at either edge are drawn; with 256-high chunks, viewY 544 starts at row 2.
		int r2 = (int)Math.min(chunks.length - 1, Math.ceil((viewY + Engine.HEIGHT) / Chunk.HEIGHT));
		int c1 = (int)Math.max(0, Math.floor(viewX / Chunk.WIDTH));
		int c2 = (int)Math.min(chunks[0].length - 1, Math.ceil((viewX + Engine.WIDTH) / Chunk.WIDTH));

		for(int r = r1; r <= r2; r++)
			for(int c = c1; c <= c2; c++)
			{
				// Chunks are placed at their level-pixel origin, and the earlier translation maps
				// that to the screen.
				target.drawImage(chunks[r][c].getImage(), c * Chunk.WIDTH, r * Chunk.HEIGHT);
			}

		// highlight the physics blocks for debugging
		if(debug)
		{
			// visible block ranges
			r1 = (int)Math.max(0, Math.floor(viewY / Block.HEIGHT));
			// Same range logic at block size, and blocks whose polygon is null are skipped.
			r2 = (int)Math.min(blocks.length - 1, Math.ceil((viewY + Engine.HEIGHT) / Block.HEIGHT));
			c1 = (int)Math.max(0, Math.floor(viewX / Block.WIDTH));
			c2 = (int)Math.min(blocks[0].length - 1, Math.ceil((viewX + Engine.WIDTH) / Block.WIDTH));

			Colour grey = new Colour(128, 128, 128, 128);
			for(int r = r1; r <= r2; r++)
				for(int c = c1; c <= c2; c++)
					if(blocks[r][c].getPolygon() != null)
						target.fillPolygon(blocks[r][c].getPolygon(), grey);
		}
	}

	/**
	 * Returns the stored array rather than a copy, so changes made through it reach this scene.
	 */
	public Block[][] getBlocks()
	{
		return blocks;
	}

	public static void showBlocks(boolean b)
	{
		debug = b;
	}
}
