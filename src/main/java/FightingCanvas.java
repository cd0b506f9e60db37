/*
 * Runs a two-fighter arcade game on a full-screen canvas. A thread started by the constructor
 * ticks about every 85 ms and drives a screen state machine held in a string field: splash, menu,
 * character choice, versus, ready, playing, pause, results and scrolling text. While playing, each
 * tick steps the player's move, the opponent AI, gravity, box-overlap hit tests, damage, score,
 * and round and match bookkeeping, then asks for a repaint. keyPressed and keyReleased only set
 * intent flags, cursors and screen changes, which run consumes on its next tick, and paint reads
 * the same fields to draw. Move motion tables filled by loadMoveTable and setupStage, and
 * per-frame hit boxes and sprite-sheet offsets, all share one sprite frame number. The sound
 * setting, highscore and unlocked-fighter count live in three record stores, read once at
 * construction and rewritten by the menu toggle, saveHighscore and saveUnlock.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * All game state sits in instance fields shared by run, keyPressed, keyReleased and paint. Screen
 * states are compared with ==, which only matches because every value assigned to screenState and
 * previousScreen is a string literal, and Java interns literals. Any new state must also be
 * written as a literal.
 */
public class FightingCanvas extends FullCanvas implements
		CommandListener, Runnable {
	
	/**
	 * Required by CommandListener. No commands are handled; all input arrives through keyPressed
	 * and keyReleased.
	 */
	public void commandAction(Command command, Displayable displayable) {
		
	}
	/**
	 * Set once the digits 12349876 appear in typedKeys after its first character. Nothing in this
	 * class turns it off again. While on, each player hit also takes attackDamage*3/2 from the
	 * opponent, so a 5-point chest hit removes 5+7=12.
	 */
	protected boolean triplePowerOn=false;
	/**
	 * Handles for the record stores named sound, highscore and unlock, each holding its value in
	 * record 1. The constructor opens them with create=false, so on a first run a handle stays
	 * null and the read that follows ends in its empty catch.
	 */
	protected RecordStore soundStore;
	protected RecordStore highscoreStore;
	protected RecordStore unlockStore;
	/**
	 * Number of selectable fighters, from 1 to 4. The choice screen keeps selectedFighter at or
	 * below unlockedCount-1 and covers each locked slot. The constructor takes the stored value
	 * only when it is above 1.
	 */
	private int unlockedCount=1;
	boolean unusedFlagBD=false;
	int lastKeyCode;
	String instructionsText="Fighting Inferno Instructions % % Use up and down to scroll through instructions. % % In Challenge mode you must fight all opponents through 3 levels, each consisting of a 'best out of three' contest in a different location. If you beat all opponents then another character will be unlocked, which you may choose to use in the next contest. % % In Tournament mode you can choose any of the unlocked characters and test your fighting skills to see how long you can survive.  % % The controls are: % 1: back face punch % 2: jump kick % 3: front face punch % 4: walk left % 5: high jump % 6: walk right %  7: high back kick % 8: low sweep kick % 9: high front kick % 828: special move for selected character which can only be used twice per fight.  % % There is also a special cheat code for triple power.  See www.emberfield.example for the cheat code.  % % Good Luck!";
	/**
	 * Holds the last 16 pressed keys, each stored as (char)keyCode. KEY_NUM0 to KEY_NUM9 equal the
	 * character codes of their digits, so digit presses append readable digits that the cheat and
	 * special-move searches can match.
	 */
	String typedKeys="";
	/**
	 * Set by keyPressed when the special code is typed during play, and cleared by run when it
	 * starts move 23.
	 */
	boolean specialRequested;
	/**
	 * Caps special-move starts at two. resetRound, the round-end block and the Ready-to-Playing
	 * switch set it back to 0.
	 */
	int specialUsedCount;
	/**
	 * Longest line wrapText produces. Its scans look at most this many characters past the start
	 * of the current line.
	 */
	int wrapWidth=26;
	/**
	 * The textScroll screen draws linesPerPage rows of scrollLines, starting at scrollOffset.
	 * keyPressed keeps scrollOffset between 0 and lineCount-linesPerPage.
	 */
	protected int linesPerPage=12;
	protected int lineCount;
	/**
	 * Filled by wrapText, which first blanks all 150 entries so paint always finds a string, even
	 * past the last wrapped line.
	 */
	protected String scrollLines[]=new String [150];
	protected int scrollOffset=0;
	final int lineHeight=12;
	final int spacingY=7;
	final int sceneWidth=160;
	final int hudRowHeight=14;
	final int groundY=113;
	final int defaultLives=2;
	/**
	 * Starting value of roundTimer. run takes one off every 11 ticks, so 45 units last 495 ticks,
	 * about 42 seconds at 85 ms per tick.
	 */
	final int roundLength=45;
	/**
	 * Ticks since the thread started. run acts on the exact values 15, 35 and 100 to load the
	 * splash art, start the title sound and open the menu. paint uses 15 to 34 for the loading
	 * bar.
	 */
	protected int frameCounter=0;
	/**
	 * Searched in typedKeys during play. The test is indexOf(...)>0, so the code only counts when
	 * it follows at least one earlier character.
	 */
	String specialCode="828";
	protected boolean assetsLoaded=false;
	/**
	 * Supplies the owner name and version for the About text, and is asked to exit from the last
	 * menu row.
	 */
	protected FightingInferno midlet;
	boolean soundOn=true;
	int startStage=2;
	/**
	 * Highlighted main-menu row, 0 to 6, in the same order as menuItems.
	 */
	int menuCursor=0;
	/**
	 * Ticks spent on the results screen; at 50 run moves on and sets it back to 0.
	 */
	int winTimer;
	/**
	 * Ticks spent on the game-over screen; at 60 run returns to the menu.
	 */
	int gameOverTimer;
	
	/**
	 * Ticks since the player last held a lone left or right key. Past 60-levelNumber (59 at level
	 * 1, about 5 seconds), the opponent starts move 21 or 22 depending on its side, and the count
	 * restarts.
	 */
	protected int idleTimer;
	
	/**
	 * Rounds the player has won in the current match; two wins, or reaching round 3, ends it.
	 */
	protected int playerWins;
	
	/**
	 * Left edge of the player's sprite cell. run keeps it between -9 and 100 after every movement
	 * step.
	 */
	protected int playerX;
	
	/**
	 * Top of the player's 40-pixel-high sprite cell. 130 is the floor; gravity pulls smaller
	 * values back down to it.
	 */
	protected int playerY;
	
	
	/**
	 * Steps left in the current move. A move started with moveLengthTable value L reads steps 0 to
	 * L and ends on the tick the count drops below zero, so L=2 runs three ticks.
	 */
	protected int moveFrameCount;
	/**
	 * Index into the move tables for the running move, with 0 meaning none. Moves 13 to 16 are the
	 * reactions to being struck.
	 */
	protected int playerMove=0;
	protected int moveFrameIndex;
	/**
	 * True while a move runs. It blocks new input moves, except while playerMove is 13 to 17.
	 */
	protected boolean playerMoving;
	/**
	 * Chooses unflipped (true) or mirrored drawing and hit boxes. It also decides whether a move's
	 * x steps are added to or subtracted from playerX.
	 */
	protected boolean facingRight;
	/**
	 * run sets one of these walk flags while left or right is held alone, and only keyReleased
	 * clears them. Each tick, a set flag moves playerX 4 pixels.
	 */
	protected boolean walkingForward;
	protected boolean walkingBack;
	/**
	 * Last pressed key code. Handlers zero it once they use a key, so a later screen block reached
	 * in the same keyPressed call does not act on it again.
	 */
	protected int keyValue;

	/**
	 * Sprite frame shown for the player, 0 to 13. It indexes the sprite, hit-box and attack-box
	 * arrays, and 1 means idle or walking.
	 */
	protected int playerFrame;
	
	protected int releasedKey;
	/**
	 * Starts at 100 each round; the HUD bar is playerHealth/3 pixels wide, so a full bar is 33
	 * pixels.
	 */
	protected int playerHealth;
	/**
	 * Fighter index 0 to 3. setupStage and the round-end swaps turn it into a sprite sheet, and
	 * paint turns it into a name.
	 */
	protected int selectedFighter;
	
	/**
	 * Opponent's fighter index 0 to 3. The choice screen and the results screen both pick a value
	 * different from selectedFighter.
	 */
	protected int opponentCharacter=0;
	/**
	 * Zeroed every playing tick and set to -2 or 2 when the opponent lands a hit. paint shifts the
	 * background and health bars by it for that frame.
	 */
	protected int shakeOffset=0;
	/**
	 * Walk-cycle step 0 to 3, advanced every tick while walking and set to 0 when standing.
	 */
	protected int playerAnimFrame;
	/**
	 * Ticks since a knockout or time-out. Several checks in the same tick can each add one, and
	 * image swaps key on the value 1.
	 */
	protected int roundEndCount;
	

	/**
	 * Round clock shown in the HUD. Moves and walking stop once it reaches 0.
	 */
	protected int roundTimer;

	/**
	 * Counts ticks from 0 to 11; each wrap takes one off roundTimer.
	 */
	protected int timerTick;

	/**
	 * Counts starts of a move equal to lastPlayerMove. Past 15-levelNumber the opponent answers
	 * with move 18 and the count restarts. Repeated jump kicks past 4-difficulty/30 also draw move
	 * 5.
	 */
	protected int playerRepeatCount;

	/**
	 * Updated every playing tick from playerMove while a move runs, so it still holds the last
	 * move after that move ends.
	 */
	protected int lastPlayerMove;
	/**
	 * Intent flags written by keyPressed. run clears them when it starts a move, and keyReleased
	 * clears them all.
	 */
	protected boolean keyUp;

	protected boolean keyDown;
	protected boolean keyLeft;

	protected boolean keyRight;

	protected boolean keyFire;
	/**
	 * False once playerHealth drops below 1. It freezes both fighters and decides, with
	 * roundActive, which victory and knocked-out images are shown.
	 */
	protected boolean playerAlive;
	/**
	 * Set at match end when the player won more rounds. It picks the winner shown on the results
	 * screen and whether play continues.
	 */
	protected boolean wonMatch;
	/**
	 * Player's striking box in screen coordinates, rebuilt every playing tick from attackBoxes and
	 * the facing.
	 */
	int attackLeft;
	int attackTop;
	int attackRight;
	int attackBottom;
	/**
	 * Opponent body box last built by a hitsOpponent method; each call overwrites it.
	 */
	int boxLeft;
	int boxTop;
	int boxRight;
	int boxBottom;
	/**
	 * Opponent's striking box in screen coordinates, built the same way as the player's but keyed
	 * on opponentFacingLeft.
	 */
	int oppAttackLeft;
	int oppAttackTop;
	int oppAttackRight;
	int oppAttackBottom;
	/**
	 * Copied from the MIDlet for the About text. A null ownerName selects the non-commercial
	 * wording.
	 */
	String ownerName;
	String ownerVersion;
	
	/**
	 * blinkToggle flips every tick and blinkState flips on every second tick, giving a slower
	 * blink.
	 */
	protected boolean blinkToggle;
	protected boolean blinkState;
	
	
	/**
	 * Fall speed. Each tick above the floor adds one, and the fighter drops twice the new value in
	 * pixels.
	 */
	protected int playerVelocity;
	
	/**
	 * Round within the current match, 1 to 3.
	 */
	protected int roundNumber;
	
	/**
	 * Cycles 0 to 20, advanced once per tick on every screen.
	 */
	protected int animTick;
	/**
	 * Drifts right on most ticks and wraps from past 300 back to -100.
	 */
	protected int titleScroll;
	
	/**
	 * Random walk in 2-pixel steps that stops moving down below 11 and up past 142.
	 */
	protected int bannerOffset;
	/**
	 * Starts at 1 and goes up after each finished match. It sets difficulty in resetRound and
	 * lowers the opponent's repeat and idle thresholds.
	 */
	protected int levelNumber=1;
	/**
	 * Arena 1 to 3, picking the background and the name on the versus screen. It goes up after
	 * each match; reaching 4 ends the challenge, while tournament mode wraps it back to 1.
	 */
	protected int stageNumber;
	/**
	 * Per-tick AI dice from random.nextInt() divided down. Their ranges shrink as difficulty
	 * grows; opponentRoll is drawn only when the player starts a low sweep.
	 */
	protected int opponentMoveRoll;
	protected int aiRoll;
	protected int opponentRoll;
	/**
	 * Damage the player dealt this tick, 0 when no box overlapped. paint draws the hit spark while
	 * it is positive.
	 */
	protected int attackDamage;
	/**
	 * Damage the opponent dealt this tick. paint draws the hit spark on the opponent side while it
	 * is positive.
	 */
	protected int opponentHitPower;
	
	/**
	 * Ticks on the versus screen; at 40 the arena loads and play moves to Ready.
	 */
	protected int versusTimer;
	
	/**
	 * Ticks on the ready screen. paint shows the round caption below 12, and run starts the fight
	 * after 26.
	 */
	protected int readyTimer;
	
	/**
	 * Runs 0 to 48 and indexes the three splash tables below and the title's bounce.
	 */
	protected int titleWaveTick;
	/**
	 * Splash animation script: the sprite frame to show at each titleWaveTick.
	 */
	protected int []spriteIndexTable=
	{ 1,10,11,10,1,10,11,10,1,10,11,10,6,6,8,8,4,4,4,4,8,8,1,10,11,10,1,10,
	  11,10,1,7,7,7,1,10,11,10,1,10,11,10,1,2,2,10,1,10,11,10,1,3,3,3,1,10,11,10,
	  1,10,11,10,1,1,4,8,3,1,10,11,10,1,10,11,10 };
	/**
	 * Splash x position for each titleWaveTick, before the anchor for the frame is subtracted.
	 */
	protected int []spriteXTable=
	{ 30,30,30,30,30,30,30,30,30,30,30,30,33,36,33,30,30,30,30,30,30,30,27,25,
	  23,27,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,
	  30,32,35,32,30,30,30,30,30,30,30,30,30,30,32,30,32,30,30,30,30,30,30,30,30,30,
	  30,30,30,30,30 };
	/**
	 * Splash lift for each titleWaveTick. paint subtracts it from y=150, so positive values raise
	 * the sprites.
	 */
	protected int []spriteYTable=
	{ 0,0,0,0,0,0,0,0,0,0,0,0,5,10,15,20,15,10,5,0,0,0,0,0,0,0,0,0,0,0,0,
	  0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5,10,15,
	  20,15,10,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
	  
	
	Random random=new Random();
	protected int opponentWins;
	/**
	 * Opponent fall speed, same rule as playerVelocity.
	 */
	protected int opponentVelocity;
	/**
	 * Grows each tick the opponent stands close to the player. Above 15 it starts move 9 when
	 * opponentX is below 89, otherwise move 20, and drops back to 0.
	 */
	protected int opponentAggression;
	protected int opponentX;
	protected int opponentY;
	/**
	 * Opponent move state, with the same rules as moveFrameCount, playerMove, moveFrameIndex and
	 * playerFrame. The opponent's x steps are always added, whatever its facing.
	 */
	protected int opponentFrameCount;
	protected int opponentMove;
	protected int opponentMoveIdx;
	protected int opponentFrame;
	/**
	 * True while the opponent runs a move. Most AI choices wait until it is false.
	 */
	protected boolean opponentActing;
	/**
	 * opponentMovingBack adds stageNumber+1 to opponentX each tick and opponentMovingFwd subtracts
	 * it, so at stage 2 the opponent walks 3 pixels a tick.
	 */
	protected boolean opponentMovingBack;
	protected boolean opponentMovingFwd;
	/**
	 * When true the opponent is drawn and boxed unflipped, the same way as a player with
	 * facingRight set.
	 */
	protected boolean opponentFacingLeft;
	protected boolean unusedFlagV;
	/**
	 * Stays true until opponentHealth drops below 1. Together with playerAlive it decides which
	 * fighter gets the victory image.
	 */
	protected boolean roundActive;

	protected int opponentHealth;
	/**
	 * Player body box last built by a hitsPlayer method; each call overwrites it.
	 */
	protected int playerBoxLeft;

	protected int playerBoxTop;

	protected int playerBoxRight;

	protected int playerBoxBottom;

	/**
	 * Opponent walk-cycle step 0 to 3, with the same rule as playerAnimFrame.
	 */
	protected int opponentAnimFrame;
	protected Thread gameThread;
	/**
	 * Current screen. run and keyPressed switch it, and paint draws the matching branch.
	 */
	protected String screenState="slogo";
	/**
	 * Screen to go back to from the pause screen. run copies screenState into it at the end of
	 * each tick unless paused.
	 */
	protected String previousScreen="Splash";
	/**
	 * Full-screen backdrop, swapped for the logo, splash, menu and each arena.
	 */
	protected Image backgroundImage;
	/**
	 * mode1 is set from menu row 0 and mode2 from row 1. After a won match, mode2 keeps going past
	 * stage 3, while mode1 ends and may unlock a fighter.
	 */
	protected String gameMode="mode1";
	/**
	 * Sheets drawn for the two fighters. setupStage points them at preloaded sheets, round ends
	 * swap in victory or knocked-out images, and menu changes set them to null.
	 */
	protected Image playerImage;
	protected Image opponentImage;
	/**
	 * Preloaded once by the constructor. Fighter index 0 to 3 maps in order to the enemy, men,
	 * enemy-alt and men-alt sheets, and likewise for the dead sheets.
	 */
	protected Image enemyImage;
	protected Image menImage;
	protected Image enemyAltImage;
	protected Image menAltImage;
	protected Image menDeadImage;
	protected Image menAltDeadImage;
	protected Image enemyDeadImage;
	protected Image enemyAltDeadImage;
	/**
	 * Preloaded victory images. Fighter index 0 to 3 maps to girlVictory, willVictory,
	 * girlVictoryAlt and willVictoryAlt.
	 */
	protected Image willVictoryImage;
	protected Image girlVictoryImage;
	protected Image willVictoryAltImage;
	protected Image girlVictoryAltImage;
	/**
	 * Reused image: the title art on the splash, the cover over locked fighters on the choice
	 * screen, and the hit spark during play.
	 */
	protected Image effectImage;
	/**
	 * Indexed by move and step: horizontal pixels moved on that step. For the player the sign
	 * follows facingRight; for the opponent it is always added.
	 */
	protected int playerDamageTable[][]=new int[26][14];
	/**
	 * Indexed by move and step: vertical pixels moved on that step, where negative values lift the
	 * fighter before gravity pulls it back.
	 */
	protected int playerPushTable[][]=new int[26][14];
	/**
	 * Last step index of each move; a value of L runs steps 0 to L.
	 */
	protected int moveLengthTable[]=new int[26];
	/**
	 * Indexed by move and step: the sprite frame number shown on that step.
	 */
	protected int moveDurationTable[][]=new int[26][20];
	/**
	 * Hurt boxes by sprite frame, as left, top, right and bottom relative to the fighter's x and y
	 * for unflipped drawing. For mirrored drawing the code reflects them about x+38 by taking 76
	 * minus right as left and 76 minus left as right.
	 */
	protected int headBoxes[][]=
		{
		{0,0,0,0},
		{32,0,42,10},
		{15,5,24,13},
		{31,17,39,25},
		{27,9,35,17},
		{31,6,38,13},
		{31,1,40,10},
		{31,8,39,16},
		{25,2,32,10},
		{27,2,36,10},
		{33,1,44,10},
		{31,3,38,8},
		{31,3,38,8},
		{0,0,0,0}
		};
	/**
	 * Chest hurt boxes by sprite frame, same layout and mirroring as headBoxes.
	 */
	int chestBoxes[][]={
	{0,0,0,0},
	{30,11,43,26},
	{24,11,44,22},
	{29,28,43,35},
	{24,19,38,30},
	{28,16,31,26},
	{29,11,38,23},
	{26,18,38,28},
	{27,12,38,21},
	{28,11,38,20},
	{30,11,46,23},
	{30,11,46,23},
	{31,3,38,8},
	{0,0,0,0}
	};
	/**
	 * Leg hurt boxes by sprite frame, same layout and mirroring as headBoxes.
	 */
	int legBoxes[][]
	                 ={{0,0,0,0},
	                		{27,28,32,38},
	                		{35,24,41,39},
	                		{27,30,40,39},
	                		{30,31,38,39},
	                		{32,24,38,39},
	                		{26,28,30,39},
	                		{11,34,30,39},
	                		{32,24,38,39},
	                		{34,26,39,39},
	                		{30,26,32,38},
	                		{27,26,32,38},
	                		{31,3,38,8},
	                		 {0,0,0,0}};
	/**
	 * Knee hurt boxes by sprite frame, same layout and mirroring as headBoxes.
	 */
	int kneeBoxes[][]={{0,0,0,0},
	                		    		   {42,25,50,39},
	                		    		   {46,7,60,10},
	                		    		   {47,31,74,39},
	                		    		   {40,27,67,34},
	                		    		   {43,22,48,34},
	                		    		   {39,26,49,39},
	                		    		   {37,28,45,39},
	                		    		   {45,22,64,33},
	                		    		   {42,26,47,39},
	                		    		   {50,26,52,39},
	                		    		   {50,26,57,39},
	                		    		   {31,3,38,8}, 	       
	                		    		   {0,0,0,0}
	                		    		   }; 
	                		    	
	/**
	 * Striking box by sprite frame, same layout. Rows of -300 place the box far outside any body,
	 * so those frames cannot land a hit. setupStage overwrites row 13.
	 */
	int attackBoxes[][]=
	           	                		{{0,0,0,0},
											{-300,-300,-300,-300},
	           	                		{55,1,60,4},
	           	                		{71,36,75,39},
	           	                		{62,29,72,35},
	           	                		{53,16,56,19},
	           	                		{55,8,57,12},
	           	                		{53,20,57,25},
	           	                		{55,28,65,35},
	           	                		{-300,-300,-300,-300},
											{-300,-300,-300,-300},
											{-300,-300,-300,-300},
	           	                		{-300,-300,-300,-300},
											{0,0,80,35}
	           	                };
	           
	/**
	 * Per sprite frame: x offset in the sheet, frame width, and anchor offsets for unflipped and
	 * flipped drawing. The entries line up with the frame numbers in moveDurationTable.
	 */
	int[] spriteSheetX=
							{0,0,36,87,146,193,225,262,314,358,394,437,477,477};
	int[]spriteWidth={0,36,51,55,46,29,36,45,42,34,36,35,55,70};
	int[]spriteAnchorX=
							{0,17,24,19,15,12,17,27,15,15,18,14,20,38};
	int[]spriteFlippedAnchorX={0,19,28,38,31,19,21,21,30,19,19,19,20,38};
		 
	/**
	 * Plays numbered sounds: 0 for the title and the sound-on toggle, 1 when the player lands a
	 * hit, 2 when the player is hit, 3 when either special move starts.
	 */
	protected SoundPlayer soundPlayer;
	/**
	 * Scales the AI dice by widening their divisors, so rolls fall in smaller ranges. resetRound
	 * sets it to 20+16*levelNumber: 36 at level 1, 52 at level 2.
	 */
	int difficulty=0;
	/**
	 * Best score, loaded from the highscore store and raised live during play whenever
	 * currentScore passes it.
	 */
	protected int highscore=0;
	protected int currentScore=0;
	/**
	 * Set when a won challenge unlocks a fighter; the game-over screen then shows the unlock
	 * lines.
	 */
	boolean challengeCompleted=false;
	/**
	 * Set by showNotify and turned into the pause screen during play. The menu and choice screens
	 * clear it.
	 */
	boolean quitRequested=false;
	protected int optionsScroll=0;
	/**
	 * The Sound entry ends in a space so paint can append on or off, and paint finds it by equals
	 * on that exact text.
	 */
	protected String menuItems[]={"Challenge",
                                    "Tournament",
                                    "Sound ",
                                    "Highscore",
                                    "About",
                                    "Instructions",
                                    "Quit"};
                            /**
                             * Loads every sheet, fills the move tables and resets match state
                             * before reading the stores, and starts the tick thread last. That way
                             * run never sees empty tables or images. Missing stores or records
                             * leave the defaults: sound on, highscore 0, one fighter.
                             */
                            public FightingCanvas(FightingInferno midlet)
                            {
	                       	this.midlet = midlet;
	                       	ownerName=midlet.licenseeName;
                                ownerVersion=midlet.version;
                       	soundPlayer=new SoundPlayer();
                                             // All thirteen loads share one try block, so an
                                             // IOException skips the loads after the failing one
                                             // and leaves those fields null.
                                             try {
                                                 backgroundImage=Image.createImage("/logo.png");
                                                 enemyImage=Image.createImage("/allenemy.png");
                                                 menImage=Image.createImage("/allmen.png");
                                                 enemyAltImage=Image.createImage("/allenemyalt.png");
                                                 menAltImage=Image.createImage("/allmenalt.png");
                                                 menDeadImage=Image.createImage("/allmenDead.png");
                                                 menAltDeadImage=Image.createImage("/allmenaltDead.png");
                                                 enemyDeadImage=Image.createImage("/allenemyDead.png");
                                                 enemyAltDeadImage=Image.createImage("/allenemyaltDead.png");
                                                 willVictoryImage=Image.createImage("/willVictory.png");
                                                 girlVictoryImage=Image.createImage("/girlVictory.png");
                                                 willVictoryAltImage=Image.createImage("/willVictoryal.png");
                                                 girlVictoryAltImage=Image.createImage("/girlVictoryalt.png");
                                             } catch (IOException ex) {
                                             }
                                                   // The move tables must be filled before resetMatch
                                                   // and before the thread starts, since run reads them
                                                   // as soon as a fight begins.
                                                   loadMoveTable();
                        	               resetMatch();
                                               resetRound();

                                               // Opened with create=false, so a store that was
                                               // never written leaves the handle null. The read
                                               // below then fails into its catch and soundOn stays
                                               // true.
                                               try{
                                 		       soundStore=RecordStore.openRecordStore("sound", false);
	  			                       }catch(Exception exc){}
                                               try
                                               {
                                		        // Record ids in a new store start at 1, and every
                                		        // writer in this class stores its value in record 1.
                                		        ByteArrayInputStream bais = new ByteArrayInputStream(soundStore.getRecord(1));
                                			    DataInputStream dis = new DataInputStream(bais);
                                			        soundOn=dis.readBoolean();
	    		                           }catch(Exception exc){}

                                               try{
                                		       highscoreStore=RecordStore.openRecordStore("highscore", false);
       			                                     }catch(Exception exc){}
                                               try
                                               {
                                		        ByteArrayInputStream bais = new ByteArrayInputStream(highscoreStore.getRecord(1));
                                			    DataInputStream dis = new DataInputStream(bais);
                                			        highscore=dis.readInt();
	    		                           }catch(Exception exc){}
                                               
                                               try{
                                		       unlockStore=RecordStore.openRecordStore("unlock", false);
	                                     }catch(Exception exc){}
                                               try
                                               {
                                		        // Missing store, missing record or a short record
                                		        // all land in the empty catch and keep unlockedCount
                                		        // at 1.
                                		        ByteArrayInputStream bais = new ByteArrayInputStream(unlockStore.getRecord(1));
                                			    DataInputStream dis = new DataInputStream(bais);
                                			        int data=dis.readInt();
                                                                    // Values of 1 or less are ignored, so the count
                                                                    // never falls below the single starting fighter.
                                                                    if (data>1)
                                			         unlockedCount=data;
	    		                           }catch(Exception exc){}

		      // The loop in run owns all timing from here on; the constructor returns while it
		      // sleeps its first 85 ms.
		      gameThread = new Thread(this);
                        
                        gameThread.start();
                }
                   /**
                    * Records the key, checks the cheat sequences, then lets the block for the
                    * current screen act. A block that uses a key zeroes keyValue and keyAction,
                    * because a screen change can make a later block run in the same call. For
                    * example, resuming from pause with -6 would otherwise be read again by the
                    * Playing block as a new pause.
                    */
                   protected void keyPressed(int keyCode){
                                 lastKeyCode=keyCode;
                              keyValue=keyCode;
                              typedKeys+=(char)keyValue;
                              // Keeps only the last 16 keys by dropping the oldest character.
                              if(typedKeys.length()>16)
                              {
                            	  typedKeys=typedKeys.substring(1);
                              }
                              int keyAction=getGameAction(keyValue);
                              // indexOf>0 only matches when at least one key precedes the sequence
                              // in the buffer.
                              if(typedKeys.indexOf("12349876")>0)
                              {
                            	  triplePowerOn=true;   
                              }
                              
                           if (screenState=="Quit")
                           {
                        	   // left soft key: resume
                        	   if(keyValue==-6)
                        	   {
                        		   // Returns to the screen that run stored in previousScreen
                        		   // before the pause.
                        		   screenState=previousScreen;
                        		   keyValue=0;
                        		   keyAction=0;
                        	   }
                        	   
                        	   // right soft key: back to the menu
                        	   if(keyValue==-7)
                        	   {
                        		   
                        		   // Leaving to the menu loads its backdrop, saves the highscore
                        		   // and drops both fighter sheet references, so the menu can
                        		   // reuse playerImage later.
                        		   try {
                                           backgroundImage=Image.createImage("/menu-bg1.png");
                                           System.gc();
                                       } catch (IOException ex) {
                                       }
                        		   keyAction=0;
                        		   keyValue=0;
                        		   saveHighscore();
                        		   playerImage=null;
                                opponentImage=null;
                        		   screenState="Options";
                        	   }
                           }
                           if(screenState=="Playing")
                            {
                                // Either soft key pauses, as does the first key after showNotify
                                // set quitRequested.
                                if(keyValue==-7 || keyValue==-6 || quitRequested)
                            {  
                                if(screenState!="Quit")
                             {
                                 screenState="Quit";
                                 quitRequested=false;
                                 keyAction=0;
                                 keyValue=0;
                             }
                            }
                              
                            // Resetting the buffer to nine 4s stops the same 828 from firing again
                            // and puts the next entry past index 0. Zeroing the key keeps the
                            // final 8 from also counting as a down press below.
                            if(typedKeys.indexOf(specialCode)>0 && !specialRequested)
                            {
                              specialRequested=true;
                              keyAction=0;
                              keyValue=0;
                              typedKeys="444444444";
                            } 
                          
                          
                              
                            // Each key sets one combination of intent flags. run decodes the
                            // combinations: 2 alone is jump kick, 1 and 3 add a direction for
                            // punches, and 7 and 9 combine down with a direction for kicks.
                            // Negative codes are the device arrow keys.
                            if(keyValue==Canvas.KEY_NUM2 || keyValue==-1)
                            {
                        	   keyUp=true;
                        	   keyDown=false;
                        	   keyLeft=false;
                           keyRight=false;
                           keyFire=false;
                            }
                              if(keyValue==Canvas.KEY_NUM8 || keyValue==-2)
                              {
                        	  keyUp=false;
                        	  keyDown=true;
                        	  keyLeft=false;
                          keyRight=false;
                          keyFire=false;
                           }
                              
                              if(keyValue==Canvas.KEY_NUM4 || keyValue==-3)
                              {
                        	  keyUp=false;
                        	  keyDown=false;
                        	  keyLeft=true;
                          keyRight=false;
                          keyFire=false;
                           }
                              
                              if(keyValue==Canvas.KEY_NUM6 || keyValue==-4)
                              {
                        	  keyUp=false;
                        	  keyDown=false;
                        	  keyLeft=false;
                          keyRight=true;
                          keyFire=false;
                           }
                              
                              
                              if (keyValue==Canvas.KEY_NUM1)
                              {
                        	  keyLeft=true;
                        	  keyUp=true;
                        	  keyDown=false;
                          keyRight=false;
                          keyFire=false;
                              }
                              
                              if (keyValue==Canvas.KEY_NUM3)
                              {
                        	  keyRight=true;
                        	  keyUp=true;
                        	  keyLeft=false;
                          keyDown=false;
                          keyFire=false;
                              }
                              
                              if (keyValue==Canvas.KEY_NUM7)
                              {
                        	  keyDown=true;
                        	  keyLeft=true;
                        	  keyUp=false;
                          keyRight=false;
                          keyFire=false;
                              }
                              
                              if (keyValue==Canvas.KEY_NUM9)
                              {
                        	  keyDown=true;
                        	  keyRight=true;
                        	  keyUp=false;
                          keyLeft=false;
                          keyFire=false;
                              }
                              
                              // The select key (-5) or 5 sets only keyFire, which run turns into a
                              // high jump.
                              if (keyValue==-5 || keyValue==Canvas.KEY_NUM5)
                              {
                        	  keyDown=false;
                        	  keyLeft=false;
                        	  keyUp=false;
                          keyRight=false;
                          keyFire=true;
                              }
                              
                              // A knocked-out player keeps no intent, so pressed keys do nothing
                              // until the next round.
                              if (!playerAlive)
                              {
                        	  keyRight=false;
                        	  keyUp=false;
                        	  keyLeft=false;
                          keyDown=false;
                          keyFire=false;
                              }
                              
                              
                              
                             // Clears the key so the later screen blocks in this call ignore it.
                             keyAction=0;
                             keyValue=0;
                            
                            }
                           if (screenState=="textScroll")
                           {
                        	   if(keyAction==Canvas.UP)
                        	   {
                        		   if(scrollOffset>0)
                        		   {
                        		   keyValue=0;
                        		   keyAction=0;
                        		   
                        		   scrollOffset--;
                        	   }
                        	   }
                        	   if(keyAction==Canvas.DOWN)
                        	   {
                        		   // Stops once the last page shows. With 40 lines and 12 per
                        		   // page, scrollOffset tops out at 28.
                        		   if(scrollOffset<lineCount-linesPerPage)
                        		   {
                        		   keyValue=0;
                        		   keyAction=0;
                        		   scrollOffset++;
                        	   }
                        	   }
                        	   // -6 is the left soft key, which paint labels Back.
                        	   if(keyValue==-6)
                        	   {
                        		   keyValue=0;
                     		   keyAction=0;
                        	   screenState="Options";
                        	   }
                           }
                              if (screenState=="highscore")
                              {
                            	  if(keyValue==-6)
                        	   {
                            		  keyValue=0;
     		                       keyAction=0;
                        	    screenState="Options";
                        	   }
                              }
                
                              if (screenState=="Choice")
                              {
                            	  
                            	  quitRequested=false;
                              
                            	  // Confirming loads the hit spark, picks the next fighter after
                            	  // the chosen one as opponent (3 wraps to 0) and attaches both
                            	  // sheets before the versus screen.
                            	  if(keyValue==-5 | keyValue==-6)
                                {
                            		  
                            		  try {
                                          effectImage=Image.createImage("/ouch.png");
                                      } catch (IOException ex) {
                                      }

                            		  opponentCharacter=selectedFighter+1;
                            		  if(opponentCharacter>3)
                            			  opponentCharacter=0;
                            		  setupStage(selectedFighter, opponentCharacter);
                            		  versusTimer=0;
                            		  screenState="Versus";
                        	   
                            }
                                // Steps right. With unlockedCount 2 the choice moves between 0 and
                                // 1; with 1 it stays at 0.
                                if(keyValue==-4 || keyValue==Canvas.KEY_NUM6 || keyValue==140)
                                {
                            	  selectedFighter++;
                            	  if(selectedFighter>=unlockedCount-1)
                            		  selectedFighter=unlockedCount-1;
                                }
                                // Steps left, stopping at the first fighter.
                                if(keyValue==-3 || keyValue==Canvas.KEY_NUM4 || keyValue==142)
                                 {
                             	  selectedFighter--;
                             	  if(selectedFighter<=0)
                             		  selectedFighter=0;
                                 }
                              }        
                            if (screenState=="Options")
                            {
                            	quitRequested=false;
                            	// The cursor stays in 0 to 6. optionsScroll is set only from the
                            	// cursor and stays 0 below 7, which covers every reachable row.
                            	if(menuCursor>0 && keyAction==Canvas.UP)
                            	    	menuCursor--;
                            	if(menuCursor<6 && keyAction==Canvas.DOWN)
                            	    	menuCursor++;
                            	if(menuCursor>=7)
                                                        optionsScroll=(menuCursor-7+1);
                                                if(menuCursor<7)
                                                    optionsScroll=0;                                    
				 // Rows 0 and 1 start a match in mode1 or mode2. The character strip goes into
				 // playerImage and the lock cover into effectImage for the choice screen, and
				 // resetMatch zeroes score and progress.
				 if((menuCursor==0 || menuCursor==1) && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 gameMode="mode1";
					 if(menuCursor==1)
						 gameMode="mode2";
					 keyValue=0;
					 keyAction=0;
					 try {
                                                 playerImage=Image.createImage("/charselect.png");
                                                effectImage = Image.createImage("/transparent.png");
                                                System.gc();
                                            } catch (IOException ex) {
                                            }

					 resetMatch();
					 soundPlayer.stopAll();
					 screenState="Choice";
				 }
				 if(menuCursor==2 && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 // Toggles sound, silencing or replaying the title tune at once, and persists
					 // the new setting.
					 soundOn=!soundOn;
					 if(soundOn==false)
						 soundPlayer.stopAll();
                                         if(soundOn==true)
						 soundPlayer.playSound(0);
					 // One-byte placeholder for a store that has no record yet.
					 byte[] cont={0};
	  			    try{
	  					soundStore=RecordStore.openRecordStore("sound", true);
	  				// setRecord needs record 1 to exist, so an empty store first gets the
	  				// placeholder.
	  				if(soundStore.getNumRecords()<1)
	  				{
	  					// no record yet, so create one
	  					soundStore.addRecord(cont, 0, 1);
	  			
	  				}
	  			    }catch(RecordStoreException exc){}
	  				 // The setting is serialised with DataOutputStream, matching the readBoolean
	  				 // in the constructor.
	  				 ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  				 DataOutputStream dos = new DataOutputStream(baos);
	  			    try{
	  			    	dos.writeBoolean(soundOn);
	  			    }catch(IOException exc){}
	  			    // serialisation complete, get byte array.
	  				   byte[] output = baos.toByteArray();
	  			    try {
	  				    soundStore.setRecord(1, output, 0, output.length);
	  				   }catch(RecordStoreException exc){}
	  				    try{
		  				    // Closing after each write means the handle is reopened on every
		  				    // toggle.
		  				    soundStore.closeRecordStore();
		  				   }catch(RecordStoreException exc){}
				 }
				 
				 // Opens the highscore screen, which shows the live highscore field rather than
				 // rereading the store.
				 if(menuCursor==3 && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 keyValue=0;
                                         keyAction=0;
					 soundPlayer.stopAll();
					 screenState="highscore";
				 }
				 if(menuCursor==4 && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 soundPlayer.stopAll();
                                         keyValue=0;
					// paint has no branch for about, so a repaint while wrapText rebuilds the
					// lines draws no half-built text. The text screen is set only after wrapping
					// finishes.
					screenState="about";
					 // The About text names the owner when ownerName is set, and otherwise uses
					 // the non-commercial wording.
					 wrapText("Fighting Inferno (" +ownerVersion+
							 ").%  Copyright Emberfield Ltd. 2004." +
							 " All rights reserved.%" +
							 (ownerName==null?
								 " For non-commercial use only.":
			 " Distributed under license by " + ownerName + ".") +
                         		" % For information contact info@emberfield.example.    ");
			 	screenState="textScroll";
				 }
				 
				 
				 
				 if(menuCursor==5 && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 soundPlayer.stopAll();
                                         keyValue=0;
					 // Same about-then-textScroll switch as the About entry, for the instructions
					 // text.
					 screenState="about";
					 wrapText(instructionsText);
				 	screenState="textScroll";
				 }
				 
				 
				if(menuCursor==6 && (keyValue==-6 ||
						 keyAction==Canvas.FIRE))
				 {
					 // Last menu row asks the MIDlet to exit.
					 midlet.exit(false);
				 }
		 
			 }
			
                 }
                /**
                 * Called when the canvas is shown again. During Playing or Ready, run or the next
                 * key press turns the flag into the pause screen; the menu and choice screens
                 * clear it.
                 */
                public void showNotify()
                {
                   quitRequested=true;
                }
		       /**
		        * Tick loop: sleeps 85 ms, then advances whichever screen is current, steps the
		        * fight when playing, updates the shared splash counters, records previousScreen
		        * and asks for a repaint. An interrupt ends the thread. Inside a playing tick the
		        * order is timers, player input, player motion, gravity, AI choice, opponent
		        * motion, the player's strike, the opponent's strike, then round end, so each hit
		        * test uses this tick's positions and frames.
		        */
		       public void run(){
                     for (;;){
                    try {
                        // About 11.8 ticks a second, not counting the work done each tick.
                        Thread.sleep(85);
                    } catch (InterruptedException exc) { return; }

					frameCounter++;


                    // Tick 15, about 1.3 seconds in, swaps the first logo for the splash art and
                    // both fighter sheets used by the title animation.
                    if(assetsLoaded==false  && frameCounter==15)
					{
                    	assetsLoaded=true;
					try {
                                    backgroundImage=Image.createImage("/bg3.png");
                                 playerImage=Image.createImage("/allmen.png");
                                 opponentImage=Image.createImage("/allenemy.png");
                                effectImage = Image.createImage("/title.png");
                            } catch (IOException ex) {
                            }
                            System.gc();
                    	screenState="Splash";
					}
                    // Tick 35 starts the title tune, when the loading bar ends and the title art
                    // appears.
                    if(frameCounter==35 && soundOn)
                    {
                    	soundPlayer.playSound(0);	
                    }
                    // Tick 100, about 8.5 seconds in, drops the splash sheets and opens the menu.
                    // frameCounter keeps growing, so these three checks only fire once.
                    if(frameCounter==100)
                    {
                    	try {
                                    playerImage=null;
                                    opponentImage=null;
                                    backgroundImage=Image.createImage("/menu-bg1.png");
                                } catch (IOException ex) {
                                }
                    	System.gc();
                    	screenState="Options";
                    }
                    
                //START OF ATTACK AND SPECIAL COMMANDS 

	
                    
			if((screenState=="Playing"))
		   { 
		   	timerTick++;
		   	// timerTick reaches 11 before wrapping, so roundTimer drops once every 11 ticks.
		   	if(timerTick>10)
		   	{
		   		timerTick=0;
		   		roundTimer--;
		   	}
		   	// lastPlayerMove remembers the player's last move so that repeating the same move
		   	// can be counted in playerRepeatCount.
		   	if(playerMove!=0)
		   	{
		   		lastPlayerMove=playerMove;
		   	}
		   // Because && binds tighter than ||, this reads as (time left and idle, alive and round
		   // active) or player in moves 13 to 17. A struck player can therefore start a move at
		   // once, interrupting the reaction.
		   if(roundTimer>0 && (playerMoving||!playerAlive||!roundActive)==false ||
				   ((playerMove>12)&&(playerMove<18)))
           {
			if(keyFire==false && keyUp
					&& !keyRight && !keyLeft && !keyDown)
				{
					// jump kick
					if(lastPlayerMove==11){
				   		playerRepeatCount++;
				   				   		                      } 
					playerMoving=true;
					
					
					// Length 7 means steps 0 to 7 run, eight ticks in all.
					moveFrameCount=moveLengthTable[11];
					playerMove=11;
					moveFrameIndex=0;
					keyUp=false;
					keyDown=false;
					keyLeft=false;
				    keyRight=false;
				}
			if(keyFire==false && keyUp && keyRight && !keyLeft && !keyDown)
				{
					// front face punch
					if(lastPlayerMove==2){
				   		playerRepeatCount++;
				   				   		                      } 
					playerMoving=true;
					moveFrameCount=moveLengthTable[2];
					playerMove=2;
					moveFrameIndex=0;
					facingRight=true;
					keyUp=false;
					keyDown=false;
					keyLeft=false;
				    keyRight=false;
				}
			// Back and front punch share move 2 and differ only in facing, which flips both the
			// sprite and the striking box.
			if(keyFire==false && keyUp && keyLeft && !keyRight && !keyDown)
			{
				// back face punch
				if(lastPlayerMove==2)
				{
					playerRepeatCount=playerRepeatCount+1;									
				}
				playerMoving=true;
				moveFrameCount=moveLengthTable[2];
				playerMove=2;
				moveFrameIndex=0;
				facingRight=false;
				keyUp=false;
				keyDown=false;
				keyLeft=false;
			    keyRight=false;
			}
			
			if(keyFire==false && keyDown && !keyRight && !keyLeft && !keyUp)
				{
					if(lastPlayerMove==5){playerRepeatCount=playerRepeatCount+1;}
					// opponentRoll is |nextInt()/100000000|, 0 to 21, and values under 12 come up
					// on about 56% of sweeps. The opponent then answers with a jump kick, and
					// later checks reuse this roll for the reaction frames.
					opponentRoll=Math.abs(random.nextInt()/100000000);
				if(opponentRoll<12) 
				{
					opponentActing=true;
					opponentFrameCount=moveLengthTable[11];
					opponentMove=11;
					opponentMoveIdx=0;
				}
					
					// low sweep
					playerMoving=true;
					moveFrameCount=moveLengthTable[5];
					
					playerMove=5;
					moveFrameIndex=0;
					keyUp=false;
					keyDown=false;
					keyLeft=false;
					keyRight=false;
				}
			// Both kicks use move 8 and, like the punches, differ only in facing.
			if(keyFire==false && keyDown && keyLeft && !keyRight && !keyUp)
				{
					if(lastPlayerMove==8)
					{
						playerRepeatCount++;	
					}
					facingRight=false;
					// high back kick
					playerMoving=true;
					moveFrameCount=moveLengthTable[8];
					playerMove=8;
					moveFrameIndex=0;
					keyUp=false;
					keyDown=false;
					keyLeft=false;
					keyRight=false;
				}
			if(keyFire==false && keyDown && !keyLeft && keyRight && !keyUp)
				{
					if(lastPlayerMove==8)
					{
						playerRepeatCount=playerRepeatCount+1;											
					}
					facingRight=true;

					// high front kick
					playerMoving=true;
					moveFrameCount=moveLengthTable[8];
					playerMove=8;
					moveFrameIndex=0;
					keyUp=false;
					keyDown=false;
					keyLeft=false;
					keyRight=false;
				}
			
			// A lone left or right starts walking. keyRight and keyLeft stay set while held, so
			// walking continues until release.
			if(keyFire==false && keyRight && !keyLeft && !keyUp && !keyDown && playerAlive)
				{
					walkingForward=true;
					facingRight=true;
				}
			
			if(keyFire==false && keyLeft && !keyRight && !keyUp && !keyDown && playerAlive)
				{
					walkingBack=true;
					facingRight=false;
				}
           }
		   // Outside the gate above, so fire starts a high jump even during another move. keyFire
		   // is not cleared here, so holding it starts a new jump each time one ends, each
		   // counting as a repeat.
		   if(keyFire==true && !keyDown && !keyLeft && !keyRight && !keyUp && playerMove!=25)
			{
		  		// high jump
		   		if(lastPlayerMove==25)
		   		{
		   			playerRepeatCount=playerRepeatCount+1;		   			
		   		}
				playerMoving=true;
				moveFrameCount=moveLengthTable[25];
				playerMove=25;
				moveFrameIndex=0;
				keyUp=false;
				keyDown=false;
				keyLeft=false;
				keyRight=false;
				
		    }
		   	// Counts every playing tick and is zeroed while a lone left or right is held.
		   	idleTimer++;
		   			if((keyLeft || keyRight) 
		   					&& !keyUp 
		   					&& !keyDown 
		   					&& !keyFire)
		   			{
		   				idleTimer=0;
		   			}
		   			// Standing keeps the walk cycle at 0; walking runs it 1, 2, 3, 0.
		   			if(!walkingForward && !walkingBack)
		   			{
		   				playerAnimFrame=0;
		   			}
		   			else 
		   			{
		   				playerAnimFrame++;
		   				if(playerAnimFrame>3)
		   				{
		   					playerAnimFrame=0;	
		   				}
		   			}
		   			// Applies one step of the running move. For example, jump kick step 0 facing
		   			// right moves x by +2 and y by -15 and shows frame 1; facing left the same
		   			// step moves x by -2.
		   			if(playerMoving && playerAlive && roundActive && roundTimer>0)
		   			{
		   				if(facingRight)
		   					playerX=playerX+playerDamageTable[playerMove][moveFrameIndex];
		   				if(!facingRight)
		   					playerX=playerX-playerDamageTable[playerMove][moveFrameIndex];
		   				playerY=playerY+playerPushTable[playerMove][moveFrameIndex]; 
		   				playerFrame=moveDurationTable[playerMove][moveFrameIndex];
		   				moveFrameIndex++;
		   				moveFrameCount--;
		   			// The move ends once the count drops below zero, or at time-up.
		   			if(moveFrameCount<0 || roundTimer<=0)
		   				{
		   					playerMoving=false;
		   					playerMove=0;
		   					moveFrameIndex=0;
		   				}
		   			}
		   			// special move, at most twice per round
		   			if(specialRequested && specialUsedCount<2)
		   			{
		   				specialUsedCount++;
						playerMoving=true;
						// Move 23's tables are filled by setupStage, so the special move only has
						// data once a fight has been set up.
						moveFrameCount=moveLengthTable[23];
						playerMove=23;
						moveFrameIndex=0;
						keyUp=false;
						keyDown=false;
						keyLeft=false;
					    keyRight=false;
					    specialRequested=false;
                                            if(soundOn)
					    soundPlayer.playSound(3);
		   			}
		   			// With no move running, the sprite is the idle frame, which paint animates
		   			// with playerAnimFrame.
		   			if(playerMoving==false)
		   			{
		   				 playerFrame=1;
		   			}
		  
		   			
		   	if(playerAlive && roundTimer>0 && roundActive && walkingForward)
			{ 
		   		playerX+=4; 
			}
			if(playerAlive && roundTimer>0 && roundActive && walkingBack)
			{ 
		   		playerX-=4;
			}
		
			
			// Keeps the player's cell between -9 and 100 after every movement source this tick.
			if(playerX>100)
			{
				playerX=100;	
			}
			if(playerX<-9)
			{
				playerX=-9;	
			}
			// Gravity: each tick above the floor raises speed by one and drops twice that. From
			// y=100 at rest the player falls to 102, 106, 112, 120, then 130, where speed resets.
			if(playerY<130)
			{
				playerVelocity++;
				playerY+=2*playerVelocity;
			}
			else {playerVelocity=0;}
			if(playerY>130)
			{
				playerY=130;
				playerVelocity=0;
			}
			 // At difficulty 36 the divisors are 310,000,000 and 132,000,000, so opponentMoveRoll
			 // falls in 0 to 6 and aiRoll in 0 to 16. At difficulty 68, opponentMoveRoll only
			 // reaches 4.
			 opponentMoveRoll=Math.abs((random.nextInt())/(130000000+5000000*difficulty));
			 aiRoll=Math.abs((random.nextInt())/(60000000+2000000*difficulty));
			
			// opponent AI: pick an attack while idle
			if(playerAlive && roundActive && !opponentActing && roundTimer>0)
			{
			// Only listed rolls pick an attack. At difficulty 36 the reachable ones are 2, 4, 5
			// and 6, together a little over half of ticks.
			if(opponentMoveRoll==2 || opponentMoveRoll==4 || opponentMoveRoll==5 || opponentMoveRoll==6 || opponentMoveRoll==8 || opponentMoveRoll==11 || opponentMoveRoll==12)
			{
				// An aiRoll of 4 replaces the pick with move 9.
				if(aiRoll==4){opponentMoveRoll=9;}
				// The pick only starts when the two are within 40 pixels. Nearer bands then
				// override it: 27 to 29 pixels gives move 13, and 11 to 21 gives move 2.
				if(opponentX<playerX+40 && opponentX>playerX-40)
				{
				
				opponentActing=true;
				if(opponentX<playerX+30 && opponentX>playerX+26){opponentMoveRoll=13;}
				if(opponentX<playerX+22 && opponentX>playerX+10){opponentMoveRoll=2;}
				opponentFrameCount=moveLengthTable[opponentMoveRoll];
				opponentMove=opponentMoveRoll;
				opponentMoveIdx=0;
				}
			}
			
			
				// This check does not look at distance. aiRoll under 4 comes up on about a quarter
				// of idle ticks at difficulty 36, and while the opponent is drawn mirrored it
				// starts move 19.
				if(aiRoll<4 && opponentFacingLeft==false)
				{
					opponentActing=true;
					opponentFrameCount=moveLengthTable[19];
					opponentMove=19;
					opponentMoveIdx=0;
				}
				
			
			if(opponentAggression>15)
			{
				if(opponentX<89)
				{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[9];
				opponentMove=9;
				opponentMoveIdx=0;
				opponentAggression=0;
				}
				else{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[20];
				opponentMove=20;
				opponentMoveIdx=0;
				opponentAggression=0;
				}
			}
			// The checks from here to the end of this block run after the earlier picks and
			// overwrite them in the same tick. Repeated jump kicks past 3 at difficulty 36 or 52
			// draw move 5.
			if(playerMove==11&&playerRepeatCount>4-difficulty/30) 
			{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[5];
				opponentMove=5;
				opponentMoveIdx=0;
			}
			// At difficulty 36 aiRoll never exceeds 16, so any player sweep meets an idle
			// opponent's jump kick.
			if(playerMove==5 && aiRoll<25)
			{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[11];
				opponentMove=11;
				opponentMoveIdx=0;
			}
			
			if(playerMove==23 && aiRoll<5)
			{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[25];
				opponentMove=25;
				opponentMoveIdx=0;
			}
			}
			// Outside the idle gate, so too many repeats interrupt whatever the opponent is doing
			// with move 18. At level 1 the limit is 14.
			if(playerRepeatCount>15-levelNumber)
			{
				playerRepeatCount=0;
				opponentActing=true;
				opponentFrameCount=moveLengthTable[18];
				opponentMove=18;
				opponentMoveIdx=0;
			}
			
			// A long idle stretch makes the opponent start move 21 or 22, chosen by which side of
			// the player it stands on.
			if(idleTimer>60-levelNumber && opponentX>playerX)
			{
				idleTimer=0;
				opponentActing=true;
				opponentFrameCount=moveLengthTable[21];
				opponentMove=21;
				opponentMoveIdx=0;
			}
			
			
			if(idleTimer>60-levelNumber && opponentX<playerX)
			{
				idleTimer=0;
				opponentActing=true;
				opponentFrameCount=moveLengthTable[22];
				opponentMove=22;
				opponentMoveIdx=0;
			}
			// Far on the right (more than 25 pixels), the opponent walks toward the player on
			// about half of ticks at difficulty 36. Far on the left (more than 40 pixels), the
			// check below walks it the other way.
			if(opponentX>playerX+25 && aiRoll<8)
			{
				opponentFacingLeft=false;
				opponentMovingFwd=true;
				opponentMovingBack=false;
			}
			
			if(opponentX<playerX-40 && aiRoll<8)
			{
				opponentFacingLeft=true;
				opponentMovingFwd=false;
				opponentMovingBack=true;
			}
			// At 17 to 24 pixels on the right, or 26 to 39 on the left, it stops walking and
			// builds aggression instead.
			if(opponentX<playerX+25 && opponentX>playerX+16 && aiRoll<14)
			{
				opponentFacingLeft=false;
				opponentMovingFwd=false;
				opponentMovingBack=false;
				opponentAggression++;
			}
			
			if(opponentX>playerX-40 && opponentX<playerX-25)
			{
				opponentFacingLeft=true;
				opponentMovingFwd=false;
				opponentMovingBack=false;
				opponentAggression++;
			}
			if(opponentX<playerX+25 && opponentX>playerX-20)
			{
				opponentAggression++;
			}
			
			// The walk cycle only advances while either walk flag is set, and freezes at time-up.
			if(opponentMovingBack||opponentMovingFwd){
				opponentAnimFrame++;
		   				if(opponentAnimFrame>3)
		   				{
		   					opponentAnimFrame=0;	
		   				}								
			}
			else
			{
				opponentAnimFrame=0;
			}
			if(roundTimer<=0)
			{
				opponentAnimFrame=0;
			}
			
			// Within 15 pixels, facing is forced toward the player's side even mid-move.
			if(opponentX<playerX+15 && opponentX>playerX)
			{
				opponentFacingLeft=false;
			}
			
			if(opponentX>playerX-15 && opponentX<playerX)
			{
				opponentFacingLeft=true;
			}
			// The special roll divides by 14,144,000 at difficulty 36, giving 0 to 151. It equals
			// 2 about once in 152 ticks, roughly every 13 seconds.
			if(opponentMove!=24 && roundActive && playerAlive && Math.abs((random.nextInt())/(14000000+4000*difficulty))==2)
			{
				opponentActing=true;
				opponentFrameCount=moveLengthTable[24];
				opponentMove=24;
				opponentMoveIdx=0;
                                if(soundOn)
                    soundPlayer.playSound(3);
			}
			if(opponentActing && roundActive && playerAlive && roundTimer>0 )
			{
				// The opponent's x steps are added whatever its facing, unlike the player's.
				opponentX+=playerDamageTable[opponentMove][opponentMoveIdx];
				opponentY+=playerPushTable[opponentMove][opponentMoveIdx];
				opponentFrame=moveDurationTable[opponentMove][opponentMoveIdx];
				opponentMoveIdx++;
				opponentFrameCount--;
				if(opponentFrameCount<0 ||roundTimer<=0)
				{
					opponentActing=false;
					opponentMove=0;
					opponentMoveIdx=0;
				}
			}
			
			if(opponentActing==false)
			{
				opponentFrame=1;
			}
			
			// While the player sweeps or kicks, low opponentRoll values replace the opponent's
			// frame with 2 or 3, but only when the two are drawn in opposite orientations. The
			// sweep threshold rises with the stage: under 8 at stage 1, under 12 at stage 2.
			if(playerMove==5 && opponentRoll<4+stageNumber*4 && roundActive && facingRight!=opponentFacingLeft)
			{
				opponentFrame=2;
			}
			
			if(playerMove==8 && stageNumber>1 && opponentRoll<11 && roundActive && facingRight!=opponentFacingLeft)
			{
				opponentFrame=3; 
			}
			
			
			// Walking speed is stageNumber+1 pixels a tick: 2 at stage 1, 4 at stage 3.
			if(roundActive && roundTimer>0 && playerAlive && opponentMovingBack)
			{ 
		   		opponentX=opponentX+stageNumber+1; 
			}
			if(roundActive && roundTimer>0 && playerAlive && opponentMovingFwd)
			{ 
		   		opponentX=opponentX-(stageNumber+1); 
			}
			if(opponentX>100)
			{
				opponentX=100;	
			}
			if(opponentX<-9)
			{
				opponentX=-9;	
			}
			if(opponentY<130)
			{
				opponentVelocity++;
				opponentY+=2*opponentVelocity;
			}
			else {opponentVelocity=0;}
			if(opponentY>130)
			{
				opponentY=130;
				opponentVelocity=0;
			}
			
			// Cleared here so the shake lasts only for the tick in which the player is hit.
			shakeOffset=0;
			// Example: frame 2 has striking box 55,1,60,4. At playerX 20, playerY 130 facing right
			// it spans x 75 to 80 and y 131 to 134. Facing left it spans x 36 to 41.
			if(facingRight)
		     {   attackLeft=playerX+attackBoxes[playerFrame][0];
			     attackTop=playerY+attackBoxes[playerFrame][1];
			     attackRight=playerX+attackBoxes[playerFrame][2];
			     attackBottom=playerY+attackBoxes[playerFrame][3];
		      }
		   		else 
		   		{
		   			attackLeft=playerX+76-attackBoxes[playerFrame][2];
				     attackTop=playerY+attackBoxes[playerFrame][1];
				     attackRight=playerX+76-attackBoxes[playerFrame][0];
				     attackBottom=playerY+attackBoxes[playerFrame][3];
		   					   			
		   		}
		   		// Each overlap test below overwrites the damage, so when several regions overlap
		   		// the last one wins: head 6 over chest 5 over knee or leg 4.
		   		attackDamage=0;
		   		// A landed hit makes the opponent start a reaction move chosen by both facings.
		   		// With the player facing right and the opponent mirrored it gets move 14, whose x
		   		// steps +7, +3, +4 push it right, away from the player.
		   		if(hitsOpponentLeg(attackLeft, attackTop, attackRight, attackBottom))
		   		{
		   			attackDamage=4;
		   			opponentActing=true;
					opponentFrameCount=moveLengthTable[13];
					opponentMoveIdx=0;
					if(facingRight &&!opponentFacingLeft)
					{
						opponentMove=14;
					}
					if(!facingRight &&opponentFacingLeft)
					{
						opponentMove=13;
					}
					if(!facingRight &&!opponentFacingLeft)
					{
						opponentMove=16;
					}
					if(facingRight && opponentFacingLeft)
					{
						opponentMove=15;
					}
					
		   		}
		   		if(hitsOpponentKnee(attackLeft, attackTop, attackRight, attackBottom))
		   		{
		   			attackDamage=4;
		   			opponentActing=true;
					opponentFrameCount=moveLengthTable[13];
					opponentMoveIdx=0;
					if(facingRight &&!opponentFacingLeft)
					{
						opponentMove=14;
					}
					if(!facingRight &&opponentFacingLeft)
					{
						opponentMove=13;
					}
					if(!facingRight &&!opponentFacingLeft)
					{
						opponentMove=16;
					}
					if(facingRight && opponentFacingLeft)
					{
						opponentMove=15;
					}
		   		}
		   		if(hitsOpponentChest(attackLeft, attackTop, attackRight, attackBottom))
		   		{
		   			attackDamage=5;
		   			opponentActing=true;
					opponentFrameCount=moveLengthTable[13];
					opponentMoveIdx=0;
					if(facingRight &&!opponentFacingLeft)
					{
						opponentMove=14;
					}
					if(!facingRight &&opponentFacingLeft)
					{
						opponentMove=13;
					}
					if(!facingRight &&!opponentFacingLeft)
					{
						opponentMove=16;
					}
					if(facingRight && opponentFacingLeft)
					{
						opponentMove=15;
					}
		   		}
		   		if(hitsOpponentHead(attackLeft, attackTop, attackRight, attackBottom))
		   		{
		   			attackDamage=6;
		   			opponentActing=true;
					opponentFrameCount=moveLengthTable[13];
					opponentMoveIdx=0;
					if(facingRight &&!opponentFacingLeft)
					{
						opponentMove=14;
					}
					if(!facingRight &&opponentFacingLeft)
					{
						opponentMove=13;
					}
					if(!facingRight &&!opponentFacingLeft)
					{
						opponentMove=16;
					}
					if(facingRight && opponentFacingLeft)
					{
						opponentMove=15;
					}
		   		}
                                                   // Damage lands on every tick the boxes overlap, not
                                                   // once per move, so a frame held for several ticks
                                                   // hits several times.
                                                   opponentHealth-=attackDamage;
                                                   // cheat code: extra damage
                                                   if(triplePowerOn){
                                                       opponentHealth-=attackDamage*3/2;
                                                   }
                                                   if(attackDamage>0)
                                                   {
                                                       if(soundOn)
                                                       soundPlayer.playSound(1);
                                                       // Each hit scores damage plus levelNumber/2. A head
                                                       // hit at level 3 adds 6+1=7.
                                                       currentScore+=attackDamage+levelNumber/2;
                                                       if(currentScore>highscore)
                                                           highscore=currentScore;
                                                   }
                                                   
		   		// Opponent knocked out. roundActive false then freezes both fighters and starts
		   		// the round-end count.
		   		if(opponentHealth<1)
			    {
			    	roundActive=false;
			    	roundEndCount++;
			    	opponentY=130;
			    }
                           if(opponentFacingLeft)
                          {
oppAttackLeft=opponentX+attackBoxes[opponentFrame][0];
      oppAttackTop=opponentY+attackBoxes[opponentFrame][1];
      oppAttackRight=opponentX+attackBoxes[opponentFrame][2];
     oppAttackBottom=opponentY+attackBoxes[opponentFrame][3];
                          }
		   	else
		   	{
		   		oppAttackLeft=opponentX+76-attackBoxes[opponentFrame][2];
				   oppAttackTop=opponentY+attackBoxes[opponentFrame][1];
				   oppAttackRight=opponentX+76-attackBoxes[opponentFrame][0];
				     oppAttackBottom=opponentY+attackBoxes[opponentFrame][3];
		   			
		   	}
		   	// Frames 0 and 1 never strike. opponentHitPower is only recomputed on striking frames.
		   	if(opponentFrame>1)
		   	{
                        opponentHitPower=0; 
		   		// Tests run head, chest, leg, knee, and each match overwrites the power. A knee
		   		// overlap therefore reports 4 even when the head box also overlaps.
		   		if(hitsPlayerHead(oppAttackLeft, oppAttackTop, oppAttackRight, oppAttackBottom))
		   		{
		   			playerMoving=true;
		   			opponentHitPower=6;
		   			
					moveFrameCount=moveLengthTable[13];
					moveFrameIndex=0;
					// A struck player gets a reaction move chosen by both facings. Facing right
					// against a mirrored opponent gives move 13, whose x steps -7, -3, -4 push the
					// player left.
					if(facingRight && !opponentFacingLeft)
					{
						playerMove=13;
					}
					if(!facingRight && opponentFacingLeft)
					{
						playerMove=14;
					}
					if(!facingRight && !opponentFacingLeft)
					{
						playerMove=15;
					}
					if(facingRight && opponentFacingLeft)
					{
						playerMove=16;
					}
		   			
		   	    }
		   		if(hitsPlayerChest(oppAttackLeft, oppAttackTop, oppAttackRight, oppAttackBottom))
		   		{
		   			playerMoving=true;
		   			opponentHitPower=5;
		   			
					moveFrameCount=moveLengthTable[13];
					moveFrameIndex=0;
					if(facingRight && !opponentFacingLeft)
					{
						playerMove=13;
					}
					if(!facingRight && opponentFacingLeft)
					{
						playerMove=14;
					}
					if(!facingRight && !opponentFacingLeft)
					{
						playerMove=15;
					}
					if(facingRight && opponentFacingLeft)
					{
						playerMove=16;
					}
		   			
		   	    }
                                
		   		if(hitsPlayerLeg(oppAttackLeft, oppAttackTop, oppAttackRight, oppAttackBottom))
		   		{
		   			opponentHitPower=4;
		   			playerMoving=true;
		   		
					moveFrameCount=moveLengthTable[13];
					moveFrameIndex=0;
					if(facingRight && !opponentFacingLeft)
					{
						playerMove=13;
					}
					if(!facingRight && opponentFacingLeft)
					{
						playerMove=14;
					}
					if(!facingRight && !opponentFacingLeft)
					{
						playerMove=15;
					}
					if(facingRight && opponentFacingLeft)
					{
						playerMove=16;
					}
		   		}
		   	if(hitsPlayerKnee(oppAttackLeft, oppAttackTop, oppAttackRight, oppAttackBottom))
		   	{
		   		opponentHitPower=4;
		   		playerMoving=true;
		   		
				moveFrameCount=moveLengthTable[13];
				moveFrameIndex=0;
				if(facingRight && !opponentFacingLeft)
				{
					playerMove=13;
				}
				if(!facingRight && opponentFacingLeft)
				{
					playerMove=14;
				}
				if(!facingRight && !opponentFacingLeft)
				{
					playerMove=15;
				}
				if(facingRight && opponentFacingLeft)
				{
					playerMove=16;
				}
		   		
		   	}
		   	
		   		playerHealth-=opponentHitPower;
		   		if(opponentHitPower>0)
		   		{
                                    if(soundOn)
		   			soundPlayer.playSound(2);
		   			// The screen shakes 2 pixels, left when the player faces right and right
		   			// otherwise.
		   			if(facingRight)
		   				{
		   					shakeOffset=-2;
		   				}
		   				else
		   					shakeOffset=2; 
		   		}
		   	}
		   	
		   	
		   		
		   		// Every tick after a knockout or time-out adds to roundEndCount. The image swaps
		   		// below run on tick 1; at 45 or past it (about 3.8 s) the round is settled.
		   		if(playerHealth<1)
			    {
			    	playerAlive=false;
			    	roundEndCount++;
			    	playerY=130;
			    }
		         // A time-out adds to the same count, so a round also settles 45 ticks after the
		         // clock runs out.
		         if(roundTimer<=0)
                                 {
                       roundEndCount++;	 
                                 }
			    // First tick after a player knockout: the opponent switches to its victory image,
			    // picked by opponentCharacter from the preloaded copies.
			    if(roundActive && playerAlive==false && roundEndCount==1)
			    {
			    	// The imagePath strings in these blocks go unused; the preloaded images
			    	// are assigned directly.
			    	String imagePath="/girlVictory.png";
			    	if(opponentCharacter==1)
			    	{
			    		imagePath="/willVictory.png";
			    	}
			    	if(opponentCharacter==2)
			    	{
			    		imagePath="/girlVictoryalt.png";
			    	}
			    	if(opponentCharacter==3)
			    	{
			    		imagePath="/willVictoryalt.png";
			    	}
			    	if(opponentCharacter==0)
                                        {
			    	opponentImage=girlVictoryImage;
                                }
                            	if(opponentCharacter==1)
			    	{
			    		opponentImage=willVictoryImage;
			    	}
			    	if(opponentCharacter==2)
			    	{
			    		opponentImage=girlVictoryAltImage;
			    	}
			    	if(opponentCharacter==3)
			    	{
			    		opponentImage=willVictoryAltImage;
			    	}
			    }
			    
			    // Same tick: the player switches to the knocked-out sheet for selectedFighter.
			    if(roundActive && playerAlive==false && roundEndCount==1)
			    {
			    	String imagePath="/allenemyDead.png";
			    	if(selectedFighter==1)
			    	{
			    		imagePath="/allmenDead.png";
			    	}
			    	if(selectedFighter==2)
			    	{
			    		imagePath="/allenemyaltDead.png";
			    	}
			    	if(selectedFighter==3)
			    	{
			    		imagePath="/allmenaltDead.png";
			    	}
			    	if(selectedFighter==0)
                                        {
			    	playerImage=enemyDeadImage;
                                }
                            	if(selectedFighter==1)
			    	{
			    		playerImage=menDeadImage;
			    	}
			    	if(selectedFighter==2)
			    	{
			    		playerImage=enemyAltDeadImage;
			    	}
			    	if(selectedFighter==3)
			    	{
			    		playerImage=menAltDeadImage;
			    	}
			    }
			    
			    // First tick after the opponent is knocked out: the player shows its victory image
			    // and the opponent its knocked-out sheet, the reverse of the two blocks above.
			    if(roundActive == false && playerAlive && roundEndCount==1)
			    {
			    	String imagePath="/girlVictory.png";
			    	if(selectedFighter==1)
			    	{
			    		imagePath="/willVictory.png";
			    	}
			    	if(selectedFighter==2)
			    	{
			    		imagePath="/girlVictoryalt.png";
			    	}
			    	if(selectedFighter==3)
			    	{
			    		imagePath="/willVictoryalt.png";
			    	}
			    	if(selectedFighter==0)
                                        {
			    	playerImage=girlVictoryImage;
                                }
                            	if(selectedFighter==1)
			    	{
			    		playerImage=willVictoryImage;
			    	}
			    	if(selectedFighter==2)
			    	{
			    		playerImage=girlVictoryAltImage;
			    	}
			    	if(selectedFighter==3)
			    	{
			    		playerImage=willVictoryAltImage;
			    	}
			    }
			    
			    if(roundActive == false && playerAlive && roundEndCount==1)
			    {
			    	String imagePath="/allenemyDead.png";
			    	if(opponentCharacter==1)
			    	{
			    		imagePath="/allmenDead.png";
			    	}
			    	if(opponentCharacter==2)
			    	{
			    		imagePath="/allenemyaltDead.png";
			    	}
			    	if(opponentCharacter==3)
			    	{
			    		imagePath="/allmenaltDead.png";
			    	}
			    	if(opponentCharacter==0)
                                        {
			    	opponentImage=enemyDeadImage;
                                }
                            	if(opponentCharacter==1)
			    	{
			    		opponentImage=menDeadImage;
			    	}
			    	if(opponentCharacter==2)
			    	{
			    		opponentImage=enemyAltDeadImage;
			    	}
			    	if(opponentCharacter==3)
			    	{
			    		opponentImage=menAltDeadImage;
			    	}
			    }
			    
			    // On a time-out with both still standing, tick 45 loads the opponent's victory
			    // image from its resource path rather than using the preloaded copy.
			    if(roundEndCount==45 && roundActive && playerAlive)
			    {
			    	String imagePath="/girlVictory.png";
			    	if(opponentCharacter==1)
			    	{
			    		imagePath="/willVictory.png";
			    	}
			    	if(opponentCharacter==2)
			    	{
			    		imagePath="/girlVictoryalt.png";
			    	}
			    	if(opponentCharacter==3)
			    	{
			    		imagePath="/willVictoryalt.png";
			    	}
			    	try {
                                                opponentImage=Image.createImage(imagePath);
                                            } catch (IOException ex) {
                                            }
			    }
                           // Settling: the healthier fighter takes the round, and equal health
                           // gives it to nobody. With 40 against 40 neither win count moves, but
                           // the round still advances.
                           if(roundEndCount>=45)
			    {
                          
			    	difficulty+=4;
			    	specialUsedCount=0;
			    	typedKeys="";
			    	if(playerHealth>opponentHealth)
			    	{
			    		playerWins++;
			    	}
			    	if(playerHealth<opponentHealth){opponentWins++;}
			    	// best of three rounds
			    	if(roundNumber==3 || playerWins>1 || opponentWins>1)
			    	{
                                                          // levelNumber goes up before resetRound, so the new
                                                          // difficulty uses the new level. Leaving level 1
                                                          // gives 20+2*16=52.
                                                          levelNumber++;
                                                          if(playerWins>opponentWins)
                                                          wonMatch=true;
                                                          else wonMatch=false;
                                                          resetRound();
                                                          roundNumber=1;
				stageNumber++;
				try {
                                     backgroundImage=Image.createImage("/menu-bg1.png");
                                 } catch (Exception ex) {
                                 }
                                                          screenState="WinningScreen";
			    	}
			    	else
			    	{
			    		// Next round: resetRound restores positions and health, and setupStage
			    		// reattaches the fighter sheets that the round-end swaps replaced.
			    		roundNumber++;
			    		resetRound();
			    		setupStage(selectedFighter, opponentCharacter);
			    		screenState="Ready";
			    	}
			    }
		   
		   }
		   // Checked on every screen: whenever either fighter is down or the round is over, both
		   // are pinned to the floor and any running move is stopped.
		   if(!(playerAlive&&roundActive))
		   {
			   playerY=130;
			   opponentY=130;
		   }
		   if(!(playerAlive&&roundActive))
		   {
			   playerMoving=false;
			   opponentActing=false;
			   moveFrameCount=0;
			   opponentFrameCount=0;
		   }
		   if(screenState=="Versus")
		   {
			   // Match wins are cleared each versus tick, so each match starts from 0 to 0.
			   playerWins=0;
			   opponentWins=0;
			   versusTimer++;
			   // After 40 ticks it drops both sheet references and collects garbage before loading
			   // the arena picked by stageNumber. setupStage then reattaches the preloaded sheets.
			   if(versusTimer==40)
			   {
				   playerImage=null;
                                   opponentImage=null;
                                   try {
                                        if(stageNumber==1)
                                    backgroundImage=Image.createImage("/bg1.png");
                                    if(stageNumber==2)
                                    backgroundImage=Image.createImage("/bg2.png");
                                    if(stageNumber==3)
                                    backgroundImage=Image.createImage("/bg3.png");
                                   } catch (Exception ex) {
                                   }
					   System.gc();
					    
				   setupStage(selectedFighter, opponentCharacter);
				   screenState="Ready";
				   
			   }
		   }
		   if(screenState=="gameover")
                   {
			   gameOverTimer=gameOverTimer+1;
			   // 60 ticks, about 5 seconds, before returning to the menu.
			   if(gameOverTimer==60)
			   {
				   screenState="Options";
				   
			   }
                   }
		   if(screenState=="WinningScreen")
		   {
			   winTimer++;
			   // After 50 ticks it either moves to the next opponent or ends the run.
			   if(winTimer==50)
			   {
				   winTimer=0;
			
				   // Play continues after a won match while stages remain, or always in mode2,
				   // adding a bonus of 200 for each round won.
				   if(wonMatch && ((stageNumber<4) || gameMode=="mode2"))
			   {

                               currentScore+=playerWins*200;
                                   // Picks the next opponent, skipping the player's fighter and
                                   // wrapping past 3. The skip and wrap appear twice because the
                                   // wrap can land on the player. With fighter 0 against 3: 3
                                   // becomes 4, wraps to 0, equals the fighter and becomes 1.
                                   opponentCharacter=opponentCharacter+1;
                                   if(opponentCharacter==selectedFighter)
                                   {
                                	   opponentCharacter=selectedFighter+1;
                                   }
                                   if(opponentCharacter>3)
                                	   opponentCharacter=0;
                                   if(opponentCharacter==selectedFighter)
                                   {
                                	   opponentCharacter=selectedFighter+1;
                                   }
                                   if(opponentCharacter>3)
                                	   opponentCharacter=0;
				   setupStage(selectedFighter, opponentCharacter);
                                playerWins=0;
				   opponentWins=0;
                                // Only mode2 can get here with stage 4, and it wraps back to the
                                // first arena.
                                if(stageNumber>3)
				   stageNumber=1;
				   resetRound();
                                screenState="Versus";
			   }
			
				   else{
                           // completing the challenge unlocks the next character
                           if(wonMatch && stageNumber>3 && gameMode=="mode1" && unlockedCount<4)
                           {
                                    // A won mode1 challenge unlocks one more fighter, up to 4, and
                                    // writes the new count to the unlock store.
                                    unlockedCount++;
                                    if(unlockedCount>4)
                                        unlockedCount=4;
                                                          saveUnlock(); 
                           challengeCompleted=true;
                           }
                           // The highscore is saved whether the run ended in a win or a loss.
                           saveHighscore();
                          screenState="gameover";
                                     
                   }
                   }
		   }
		   
		   if(screenState=="Ready")
		   {
			   readyTimer++;
			   // The fight starts after 27 ticks, about 2.3 seconds, and the special count is
			   // cleared again at that point.
			   if(readyTimer>26)
			   {specialUsedCount=0;
				   screenState="Playing";
			   }
		   }
	   
		   // These ambient counters advance on every screen, not only on the splash.
		   animTick++;
		   if(animTick>20)
		   {
			   animTick=0;
		   }
		   blinkToggle=!blinkToggle;
		   if(blinkToggle){blinkState=!blinkState;}
		   // aiRoll is overwritten here with a roll from 0 to 12 for the title effects. The AI
		   // read its own value earlier this tick, and the next playing tick draws a fresh one
		   // before use.
		   aiRoll=Math.abs((random.nextInt())/170000000);
		   if(aiRoll>5){titleScroll++;}
		   if(aiRoll==2 && bannerOffset>10){bannerOffset=bannerOffset-2;}
		   if(aiRoll==3 && bannerOffset<143){bannerOffset=bannerOffset+2;}
		   if(titleScroll>300){titleScroll=-100;}
		   
		   titleWaveTick++;
		   if(titleWaveTick>48)
		   {
			   titleWaveTick=0;
		   }
                       
                       // The pause screen itself is never stored, so resuming returns to the
                       // screen that was active before the pause.
                       if(screenState != "Quit") 
                        previousScreen = screenState;
                       
			

			repaint();
			// A showNotify during Playing or Ready pauses at the end of this tick, after the
			// repaint request.
			if(quitRequested && (screenState == "Playing" || screenState == "Ready"))
                     		{
		           			screenState = "Quit";
                                              quitRequested=false;
		           		}
		       
            
                     }
                } 

	       /**
	        * Draws the current screen from fields that run and keyPressed maintain; only g's clip
	        * and colour change. Fighter frames are cut from a horizontal sheet: clip to one
	        * frame's width at the destination, then draw the whole sheet shifted left by that
	        * frame's sheet x. Mirrored frames draw the sheet flipped and use spriteFlippedAnchorX,
	        * so the left edge formula differs.
	        */
	       public void paint(Graphics g){
		           // DirectGraphics provides the horizontal flip that standard Graphics lacks.
		           DirectGraphics dg=DirectUtils.getDirectGraphics(g);
		       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		       if(screenState=="slogo")
		       {
		           g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
		       }
		       if(screenState=="Splash")
		       {
		       	g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
		       	if(frameCounter>=35)
					{
		       		// Title art bounces: its y is titleWaveTick up to 25, then 50 minus the tick,
		       		// so it moves between 0 and 25.
		       		g.drawImage(effectImage, 24, titleWaveTick>25?50-titleWaveTick:titleWaveTick, Graphics.LEFT|Graphics.TOP);
		       		// Example at titleWaveTick 0: frame 1, x 30, lift 0. The clip starts at
		       		// 30+20-17=33 and is 36 wide, and the sheet is drawn at 33 so its frame 1
		       		// fills it.
		       		g.setClip(spriteXTable[titleWaveTick]+20-spriteAnchorX[spriteIndexTable[titleWaveTick]], 150 -spriteYTable[titleWaveTick], spriteWidth[spriteIndexTable[titleWaveTick]], 40);
		       		g.clipRect(spriteXTable[titleWaveTick]+20-spriteAnchorX[spriteIndexTable[titleWaveTick]], 150 -spriteYTable[titleWaveTick], spriteWidth[spriteIndexTable[titleWaveTick]], 40);
		       		dg.drawImage(playerImage, 20+spriteXTable[titleWaveTick]-spriteAnchorX[spriteIndexTable[titleWaveTick]]-spriteSheetX[spriteIndexTable[titleWaveTick]]  ,  150 -spriteYTable[titleWaveTick], 0,0);
		       		g.setClip(60+spriteXTable[titleWaveTick]+38-spriteFlippedAnchorX[spriteIndexTable[titleWaveTick]], 150 -spriteYTable[titleWaveTick], spriteWidth[spriteIndexTable[titleWaveTick]], 40);
		       		g.clipRect(60+spriteXTable[titleWaveTick]+38-spriteFlippedAnchorX[spriteIndexTable[titleWaveTick]], 150 -spriteYTable[titleWaveTick], spriteWidth[spriteIndexTable[titleWaveTick]], 40);
		       		dg.drawImage(opponentImage,98+spriteXTable[titleWaveTick]-spriteFlippedAnchorX[spriteIndexTable[titleWaveTick]]-550+spriteSheetX[spriteIndexTable[titleWaveTick]]+spriteWidth[spriteIndexTable[titleWaveTick]]  ,  150 -spriteYTable[titleWaveTick], 0,DirectGraphics.FLIP_HORIZONTAL);
					}
			// Loading screen for ticks 15 to 34. The bar is ((frameCounter-15)*100)/20 pixels, 50
			// at tick 25, and the white fades by 10 a tick from tick 32.
			if(frameCounter>=15 && frameCounter<35)
					{
						int brightness=255;
						if(frameCounter>=32)
						brightness=255-((frameCounter-32)*10);
						g.setColor(brightness,brightness,brightness);
						g.fillRect(0,0,178,208);
						g.setColor(0,0,0);
						g.drawString("Fighting Inferno",45,80,Graphics.LEFT|Graphics.TOP);
						g.drawString("Loading...",59,120,Graphics.LEFT|Graphics.TOP);
						g.setColor(0,0,0);
						g.drawRect(39,100,100,11);
						g.setColor(0,0,255);
						g.fillRect(40,101,((frameCounter-15)*100)/20,10);
		       
					}
		       }
		       
		       if(screenState=="Options")
                   {
                     g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                     // Draws the seven rows 20 pixels apart, highlighting the cursor row in white.
                     for(int t=optionsScroll;t<Math.min(7,7+optionsScroll);t++)
                     {
                	 g.setColor(170,170,170);
                	 if(menuCursor==t)
                	 {
                	   g.setColor(255,255,255);
					 }
                     
                     
                     String line=menuItems[t];
                     
                     // Appends the live sound state to the Sound entry.
                     if(line.equals("Sound "))
                     {
                         if(soundOn)
                         {
               	             line=line+"on";
           					 }
                         else
                         {
               	             line=line+"off";
                         }				
			 }
					             g.drawString(line,55, 20+(t-optionsScroll)*20,Graphics.LEFT|Graphics.TOP);
                     }
                     g.setColor(255,0,0);
			     g.fillRect(2,188,40,18);
			     g.setColor(0,0,0);
			     g.drawRect(2,188,40,18);
                     g.setColor(255,255,255);
					         g.drawString("Select", 5, 192, Graphics.LEFT|Graphics.TOP);
                     
                     
                      }
                  if(screenState=="Choice")
                  {
                      g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
                     
                      String line="Naiseng";
                         if(selectedFighter==1)
               	          line="Prince T";
                         if(selectedFighter==2)
               	          line=" Alexis";
                         if(selectedFighter==3)
               	          line=" Draken";
                       
			 
			             // Name of the highlighted fighter, chosen from selectedFighter.
			             g.drawString(line,55, 120,Graphics.LEFT|Graphics.TOP);
                      
                      g.setColor(255,0,0);
			     
			     g.fillRect(2,188,40,18);
			     g.setColor(0,0,0);
			     g.drawRect(2,188,40,18);
			     g.setColor(255,255,255);
			     g.drawString("Select", 5, 192, Graphics.LEFT|Graphics.TOP);
			    g.drawImage(playerImage,5,15,Graphics.LEFT|Graphics.TOP);
			    // Covers each locked slot. With unlockedCount 2, the slots at x 85 and 125 are
			    // covered.
			    if(unlockedCount <2)
			    g.drawImage(effectImage,45,15,Graphics.LEFT|Graphics.TOP);
                            if(unlockedCount <3)
			    g.drawImage(effectImage,85,15,Graphics.LEFT|Graphics.TOP);
			     if(unlockedCount <4)
			    g.drawImage(effectImage,125,15,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
                      g.setColor(255,255,255);
					     // Selection frame 40 pixels per fighter, so fighter 2 is outlined at x
					     // 85.
					     g.drawRect(5+(selectedFighter)*40,15,40,50);
                  }
                  if(screenState=="highscore")
                  {
                      g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
                      
                      
                      
                      String line="Highscore "+highscore;
                      g.drawString(line,35, 70,Graphics.LEFT|Graphics.TOP);
                      
                       g.setColor(255,0,0);
				     g.fillRect(2,188,40,18);
				     g.setColor(0,0,0);
				     g.drawRect(2,188,40,18);
				     g.setColor(255,255,255);
				     
                      g.drawString("Back", 5, 192, Graphics.LEFT|Graphics.TOP);
                  }
                  if(screenState=="Versus")
                  {
                      g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
			  if(stageNumber==1)
				 g.drawString("Shangri La",55, 50,Graphics.LEFT|Graphics.TOP);
				  if(stageNumber==2)
			      g.drawString(" New York",55, 50,Graphics.LEFT|Graphics.TOP);
				  if(stageNumber==3)
			     g.drawString(" Mexico",55, 50,Graphics.LEFT|Graphics.TOP);
			     
			     g.drawString("  LEVEL "+levelNumber,55, 70,Graphics.LEFT|Graphics.TOP);
			      // Shows only a clipped corner of each sheet as a versus portrait; the opponent's
			      // is drawn flipped.
			      g.setClip(30, 90, 35, 40);
			      g.clipRect(30, 90, 35, 40);
				  dg.drawImage(playerImage,30, 90, 0,0);
				  g.setClip(100, 90, 34, 40);
			      g.clipRect(100, 90, 34, 40);
			      dg.drawImage(opponentImage,-414, 90, 0,DirectGraphics.FLIP_HORIZONTAL);
                      // Restores the full-screen clip so the Vs text is not cut off.
                      g.setClip(0, 0, 178, 208);
				      g.clipRect(0, 0, 178, 208);
			      g.drawString("Vs", 80, 110,Graphics.LEFT|Graphics.TOP);
                  }
                  if(screenState=="gameover")
                  {
                      g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
			// Without the unlock lines the result text sits 15 pixels lower.
			int challengeOffset=15;
			if(challengeCompleted)
			    challengeOffset=0;
			    if(gameMode=="mode1")
			    {
			    	g.drawString(wonMatch?"Challenge complete!":"Game Over",20,50+challengeOffset,Graphics.LEFT|Graphics.TOP);
			        g.drawString("Score: "+currentScore,20, 70+challengeOffset,Graphics.LEFT|Graphics.TOP);
			    if(challengeCompleted &&(stageNumber==4))
			    {
			    	g.drawString("Character Unlocked: ", 20, 90,Graphics.LEFT|Graphics.TOP);
	
			    	// unlockedCount has already been raised, so it names the fighter just
			    	// unlocked.
			    	if(unlockedCount==2)
			         g.drawString("Prince T",20, 110,Graphics.LEFT|Graphics.TOP);
			    	if(unlockedCount==3)
			      g.drawString(" Alexis",20, 110,Graphics.LEFT|Graphics.TOP);
			    	if(unlockedCount==4)
				      g.drawString(" Draken",20, 110,Graphics.LEFT|Graphics.TOP);
			    	
			    }
			    }
			              if(gameMode=="mode2")
			    {
                                  g.drawString("End Of Tournament",20,50+challengeOffset,Graphics.LEFT|Graphics.TOP);
                                  g.drawString("Score: "+currentScore,20, 70+challengeOffset,Graphics.LEFT|Graphics.TOP);
			    }
                  
                  }
                  // Names the match winner and shows that fighter's current image, with the round
                  // bonus when the player won.
                  if(screenState=="WinningScreen")
                  {
                      g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      String characterWon="";
                      if(wonMatch)
                      {
                          if(selectedFighter==0)
                          characterWon+="Naiseng";
                          if(selectedFighter==1)
                           characterWon+="Prince T";
                             if(selectedFighter==2)
                           characterWon+=" Alexis";
                          if(selectedFighter==3)
					characterWon+=" Draken";
					      g.drawImage(playerImage, 80, 70, Graphics.LEFT|Graphics.TOP);
                      }
                      else
                      {
                          if(  opponentCharacter==0)
                           characterWon+="Naiseng";

                        if(  opponentCharacter==1)
                           characterWon+="Prince T";
                             if(  opponentCharacter==2)
                           characterWon+=" Alexis";
                          if(opponentCharacter==3)
					characterWon+=" Draken";
				g.drawImage(opponentImage, 80, 70, Graphics.LEFT|Graphics.TOP);
                      }
                     
		      g.setColor(255,255,255);
		      g.drawString("Winner: ",55, 20,Graphics.LEFT|Graphics.TOP);
		      g.drawString(characterWon,55, 40,Graphics.LEFT|Graphics.TOP);
		      if(wonMatch)
			      g.drawString("Bonus: "+playerWins*200,55, 160,Graphics.LEFT|Graphics.TOP);
		      
                  }
                  if(screenState=="textScroll"){
                	  g.drawImage(backgroundImage,0,0,Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,0,0);
			     g.fillRect(2,188,45,18);
			     g.setColor(0,0,0);
			     g.drawRect(2,188,45,18);
			     g.setColor(255,255,255);
                      g.drawString("Back", 5, 192, Graphics.LEFT|Graphics.TOP);
                      g.setColor(255,255,255);
                      // Draws linesPerPage rows 14 pixels apart, starting at scrollOffset.
                      for(int row=0;row<linesPerPage;row++)
                      {
                    	  g.drawString(scrollLines[row+scrollOffset],5,12+row*14,Graphics.LEFT|Graphics.TOP);
                      }
                  }
                  if(screenState=="Playing" || screenState=="Ready")
                   {
                  g.drawImage(backgroundImage,0+shakeOffset,0,Graphics.LEFT|Graphics.TOP);
                  

                      if(stageNumber==2)
                      {

                      }
                      g.setColor(0,0,0);
                      g.fillRect(23+shakeOffset, 194, 121, 13);
                      g.setColor(0,0,0);
                      g.drawRect(27+shakeOffset, 196, 34, 9);
                      g.drawRect(106+shakeOffset, 196, 34, 9);
                      g.setColor(255,0,0);
                      // Player bar grows right from x 28; the opponent bar grows left from x 140,
                      // both at health/3 pixels.
                      g.fillRect(28+shakeOffset, 197, playerHealth/3, 8);
                      g.fillRect(140-(opponentHealth/3)+shakeOffset, 197, opponentHealth/3, 8);
					// Sheet frames are drawn only while both fighters stand; afterwards the whole
					// victory and knocked-out images are drawn below.
					if(roundActive&&playerAlive)
					{
						if(opponentFrame>1)
						{
							if(opponentFacingLeft)
							{
								// Unflipped frame: cell left is x+38 minus the anchor, and the
								// sheet shifts left by the frame's sheet x.
								g.setClip(opponentX+38-spriteAnchorX[opponentFrame], opponentY, spriteWidth[opponentFrame], 40);
								g.clipRect(opponentX+38-spriteAnchorX[opponentFrame], opponentY, spriteWidth[opponentFrame], 40);
								dg.drawImage(opponentImage, opponentX+38-spriteAnchorX[opponentFrame]-spriteSheetX[opponentFrame], opponentY,0,0);
								
							}
							else
							{
								// Mirrored frame: the flipped anchor sets the cell left, and the
								// flipped sheet is offset by 550, then the frame's sheet x and
								// width are added.
								g.setClip(opponentX+38-spriteFlippedAnchorX[opponentFrame], opponentY, spriteWidth[opponentFrame], 40);
								g.clipRect(opponentX+38-spriteFlippedAnchorX[opponentFrame], opponentY, spriteWidth[opponentFrame], 40);
								dg.drawImage(opponentImage, opponentX+38-spriteFlippedAnchorX[opponentFrame]-550+spriteSheetX[opponentFrame]+spriteWidth[opponentFrame], opponentY,0, DirectGraphics.FLIP_HORIZONTAL);
								
							}
						}
						if(opponentFrame==1)
						{
							// idle or walking: cycle frames 1, 10, 11, 10
							if(opponentFacingLeft && opponentAnimFrame==0)
							{
								g.setClip(opponentX+38-spriteAnchorX[1], opponentY, spriteWidth[1], 40);
								g.clipRect(opponentX+38-spriteAnchorX[1], opponentY, spriteWidth[1], 40);
								dg.drawImage(opponentImage, opponentX+38-spriteAnchorX[1]-spriteSheetX[1], opponentY,0,0);
								
							}
									if(opponentFacingLeft && opponentAnimFrame==1)
									{
										g.setClip(opponentX+38-spriteAnchorX[10], opponentY, spriteWidth[10], 40);
										g.clipRect(opponentX+38-spriteAnchorX[10], opponentY, spriteWidth[10], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteAnchorX[10]-spriteSheetX[10], opponentY,0,0);
									}
									if(opponentFacingLeft && opponentAnimFrame==2)
									{
										g.setClip(opponentX+38-spriteAnchorX[11], opponentY, spriteWidth[11], 40);
										g.clipRect(opponentX+38-spriteAnchorX[11], opponentY, spriteWidth[11], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteAnchorX[11]-spriteSheetX[11], opponentY,0,0);
									}
									if(opponentFacingLeft && opponentAnimFrame==3)
									{
										g.setClip(opponentX+38-spriteAnchorX[10], opponentY, spriteWidth[10], 40);
										g.clipRect(opponentX+38-spriteAnchorX[10], opponentY, spriteWidth[10], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteAnchorX[10]-spriteSheetX[10], opponentY,0,0);
									}
									if(!opponentFacingLeft && opponentAnimFrame==0)
									{
										g.setClip(opponentX+38-spriteFlippedAnchorX[1], opponentY, spriteWidth[1], 40);
										g.clipRect(opponentX+38-spriteFlippedAnchorX[1], opponentY, spriteWidth[1], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteFlippedAnchorX[1]-550+spriteSheetX[1]+spriteWidth[1], opponentY,0, DirectGraphics.FLIP_HORIZONTAL);
									}
									if(!opponentFacingLeft && opponentAnimFrame==1)
									{
										g.setClip(opponentX+38-spriteFlippedAnchorX[10], opponentY, spriteWidth[10], 40);
										g.clipRect(opponentX+38-spriteFlippedAnchorX[10], opponentY, spriteWidth[10], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteFlippedAnchorX[10]-550+spriteSheetX[10]+spriteWidth[10], opponentY,0, DirectGraphics.FLIP_HORIZONTAL);
									}
									if(!opponentFacingLeft && opponentAnimFrame==2)
									{
										g.setClip(opponentX+38-spriteFlippedAnchorX[11], opponentY, spriteWidth[11], 40);
										g.clipRect(opponentX+38-spriteFlippedAnchorX[11], opponentY, spriteWidth[11], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteFlippedAnchorX[11]-550+spriteSheetX[11]+spriteWidth[11], opponentY,0, DirectGraphics.FLIP_HORIZONTAL);
									}
									if(!opponentFacingLeft && opponentAnimFrame==3)
									{
										g.setClip(opponentX+38-spriteFlippedAnchorX[10], opponentY, spriteWidth[10], 40);
										g.clipRect(opponentX+38-spriteFlippedAnchorX[10], opponentY, spriteWidth[10], 40);
										dg.drawImage(opponentImage, opponentX+38-spriteFlippedAnchorX[10]-550+spriteSheetX[10]+spriteWidth[10], opponentY,0, DirectGraphics.FLIP_HORIZONTAL);
									}
						}
					}
					if(playerAlive&&roundActive)
					{
						// A frame above 1 is a move frame and is drawn directly.
						if(playerFrame>1)
						{
							if(facingRight)
							{	
								// Example for frame 3 at playerX 20: the cell starts at
								// 20+38-19=39 and is 55 wide, and the sheet is drawn at 39-87=-48
								// so column 87 lands at 39.
								g.setClip(playerX+38-spriteAnchorX[playerFrame], playerY, spriteWidth[playerFrame], 40);
								g.clipRect(playerX+38-spriteAnchorX[playerFrame], playerY, spriteWidth[playerFrame], 40);
								dg.drawImage(playerImage, playerX+38-spriteAnchorX[playerFrame]-spriteSheetX[playerFrame], playerY,0,0);
							}
							else
							{
								g.setClip(playerX+38-spriteFlippedAnchorX[playerFrame], playerY, spriteWidth[playerFrame], 40);
								g.clipRect(playerX+38-spriteFlippedAnchorX[playerFrame], playerY, spriteWidth[playerFrame], 40);
								// Same frame 3 mirrored: the cell starts at 20+38-38=20, and the
								// sheet is drawn at 20-550+87+55=-388.
								dg.drawImage(playerImage, playerX+38-spriteFlippedAnchorX[playerFrame]-550+spriteSheetX[playerFrame]+spriteWidth[playerFrame], playerY,0,DirectGraphics.FLIP_HORIZONTAL);
							}
						}
						// Frame 1 means idle or walking, and the walk-cycle step picks the sheet
						// frame.
						if(playerFrame==1)
					       {
							// idle or walking: cycle frames 1, 10, 11, 10
							if(facingRight && playerAnimFrame==0)
				       	{  
									g.setClip(playerX+38-spriteAnchorX[1], playerY, spriteWidth[1], 40);
									g.clipRect(playerX+38-spriteAnchorX[1], playerY, spriteWidth[1], 40);
									dg.drawImage(playerImage, playerX+38-spriteAnchorX[1]-spriteSheetX[1], playerY,0,0);
											
						       	}
					       	if(facingRight && playerAnimFrame==1)
				       	{  
									g.setClip(playerX+38-spriteAnchorX[10], playerY, spriteWidth[10], 40);
									g.clipRect(playerX+38-spriteAnchorX[10], playerY, spriteWidth[10], 40);
									dg.drawImage(playerImage, playerX+38-spriteAnchorX[10]-spriteSheetX[10], playerY,0,0);
						    	}
					       	if(facingRight && playerAnimFrame==2)
				       	{  
									g.setClip(playerX+38-spriteAnchorX[11], playerY, spriteWidth[11], 40);
									g.clipRect(playerX+38-spriteAnchorX[11], playerY, spriteWidth[11], 40);
									dg.drawImage(playerImage, playerX+38-spriteAnchorX[11]-spriteSheetX[11], playerY,0,0);
						    	}
					       	if(facingRight && playerAnimFrame==3)
				       	{  
									g.setClip(playerX+38-spriteAnchorX[10], playerY, spriteWidth[10], 40);
									g.clipRect(playerX+38-spriteAnchorX[10], playerY, spriteWidth[10], 40);
									dg.drawImage(playerImage, playerX+38-spriteAnchorX[10]-spriteSheetX[10], playerY,0,0);
						    	}
					       	if(!facingRight && playerAnimFrame==0)
				       	{  
									g.setClip(playerX+38-spriteFlippedAnchorX[1], playerY, spriteWidth[1], 40);
									g.clipRect(playerX+38-spriteFlippedAnchorX[1], playerY, spriteWidth[1], 40);
									dg.drawImage(playerImage,playerX+38-spriteFlippedAnchorX[1]-550+spriteSheetX[1]+spriteWidth[1], playerY, 0,DirectGraphics.FLIP_HORIZONTAL);
										
						       	}
					       	if(!facingRight && playerAnimFrame==1)
				       	{  
									g.setClip(playerX+38-spriteFlippedAnchorX[10], playerY, spriteWidth[10], 40);
									g.clipRect(playerX+38-spriteFlippedAnchorX[10], playerY, spriteWidth[10], 40);
									dg.drawImage(playerImage,playerX+38-spriteFlippedAnchorX[10]-550+spriteSheetX[10]+spriteWidth[10], playerY, 0, DirectGraphics.FLIP_HORIZONTAL);
									
						       	}
					       	if(!facingRight && playerAnimFrame==2)
				       	{  
									g.setClip(playerX+38-spriteFlippedAnchorX[11], playerY, spriteWidth[11], 40);
									g.clipRect(playerX+38-spriteFlippedAnchorX[11], playerY, spriteWidth[11], 40);
									dg.drawImage(playerImage,playerX+38-spriteFlippedAnchorX[11]-550+spriteSheetX[11]+spriteWidth[11], playerY, 0, DirectGraphics.FLIP_HORIZONTAL);
										
						       	}
					       	if(!facingRight && playerAnimFrame==3)
				       	{  
									g.setClip(playerX+38-spriteFlippedAnchorX[1], playerY, spriteWidth[10], 40);
									g.clipRect(playerX+38-spriteFlippedAnchorX[1], playerY, spriteWidth[10], 40);
									dg.drawImage(playerImage,playerX+38-spriteFlippedAnchorX[10]-550+spriteSheetX[10]+spriteWidth[10], playerY, 0, DirectGraphics.FLIP_HORIZONTAL);
						       	}
					       }
							// Restores the full clip so the HUD drawn next is not cut to the last
							// sprite cell.
							g.setClip(0, 0, 178, 208);
							g.clipRect(0, 0, 178, 208);
					}
					// After a knockout the whole victory and knocked-out images are drawn. The x
					// offset is 17, or 8 past x 59, and the winner is raised 16 pixels.
					if(!(playerAlive&&roundActive))
					{
						int playerOffsetX=17;
						if(playerX>59){playerOffsetX=playerOffsetX/2;}
						if(facingRight)
						{
							int lift=0;
							if(!roundActive){lift=16;}
							dg.drawImage(playerImage, playerX+playerOffsetX,playerY-lift, 0,0);
						}
						else
						{
							int lift=0;
							if(!roundActive){lift=16;}
							dg.drawImage(playerImage, playerX+playerOffsetX,playerY-lift, 0,DirectGraphics.FLIP_HORIZONTAL);
						}
						
						int opponentOffsetX=17;
						if(opponentX>59){opponentOffsetX=opponentOffsetX/2;}
						if(opponentFacingLeft)
						{
							int lift=0;
							if(!playerAlive){lift=16;}
							dg.drawImage(opponentImage, opponentX+opponentOffsetX,opponentY-lift, 0,0);
						}
						else
						{
							int lift=0;
							if(!playerAlive){lift=16;}
							dg.drawImage(opponentImage, opponentX+opponentOffsetX,opponentY-lift, 0,DirectGraphics.FLIP_HORIZONTAL);
						}
					}
                                        g.setColor(0,0,0);
                                        g.setColor(0,0,0);
                                        g.fillRect(74, 190, 23, 17);
                                        g.setColor(0,0,0);
                     // The score box widens once the score has four digits.
                     if(currentScore<1000)
                     {
                                         g.fillRect(68, 10, 34, 16);
                                         }
                     if(currentScore>=1000)
                     {
                                         g.fillRect(75, 10, 45, 16);
                                         }         
                     String rTime=""+roundTimer;
                     // The timer display never shows a negative value.
                     if(roundTimer<=0)
                    	 rTime="0";
            	g.setColor(255,255,255);
            	g.drawString(rTime, 78, 192,Graphics.LEFT|Graphics.TOP);
                                     g.drawString(" "+currentScore, 75, 12,Graphics.LEFT|Graphics.TOP);
            	// The banner shows only on a time-out with both fighters still standing.
            	if((roundTimer<1) && playerAlive && roundActive)
            	{
            		g.setColor(0,0,0);
            		g.fillRect(49, 37, 80, 20);
            		g.setColor(255,255,255);
            		g.drawString("Time Up", 53, 40,Graphics.LEFT|Graphics.TOP);
            	}
               	// Hit spark at the corner of the striking box, mirrored with the same 76
               	// reflection minus 3. It is not drawn for the special moves 23 and 24.
               	if(attackDamage>0 && facingRight&& playerMove!=23)
            	{
            		g.drawImage(effectImage,(playerX+attackBoxes[playerFrame][0]),playerY+attackBoxes[playerFrame][1],Graphics.LEFT|Graphics.TOP);
            	}
               	if(attackDamage>0 && !facingRight && playerMove!=23)
            	{
            		g.drawImage(effectImage,(playerX+76-3-attackBoxes[playerFrame][2]),playerY+attackBoxes[playerFrame][1],Graphics.LEFT|Graphics.TOP);
            	}
               	if(opponentHitPower>0 && opponentFacingLeft&& opponentMove!=24)
            	{
            		g.drawImage(effectImage,(opponentX+attackBoxes[opponentFrame][0]),opponentY+attackBoxes[opponentFrame][1],Graphics.LEFT|Graphics.TOP);
            	}
               	if(opponentHitPower>0 && !opponentFacingLeft&& opponentMove!=24)
            	{
            		g.drawImage(effectImage,(opponentX+76-3-attackBoxes[opponentFrame][2]),opponentY+attackBoxes[opponentFrame][1],Graphics.LEFT|Graphics.TOP);
            	}
                   }
                  // Overlay over the arena: level and round for the first 12 ticks, then FIGHT
                  // until play starts.
                  if(screenState=="Ready")
                  {
                     g.setColor(0,0,0);
                      
                      g.fillRect(30, 40, 108, 22);
                      g.setColor(255,255,255);
                      g.drawRect(30, 40, 108, 22);
                      g.setColor(255,255,255);
                      if(readyTimer<12)
		       {
               	        g.drawString("Level "+levelNumber+" Round "+roundNumber,35, 46,Graphics.LEFT|Graphics.TOP);
		       }
                      else
				       {
               	         g.drawString("FIGHT!!",63, 46,Graphics.LEFT|Graphics.TOP);
				       }
                  }
                   // Pause overlay whose Resume and Quit labels sit over the left and right soft
                   // keys that keyPressed handles.
                   if(screenState=="Quit")
                  {
                      g.setColor(0,0,0);
                      g.fillRect(54, 60, 70, 25);
                      g.setColor(255,255,255);
                      g.drawRect(54, 60, 70, 25);
		        g.setColor(255,255,255);
                      
               		  g.drawString("Paused",68, 65,Graphics.LEFT|Graphics.TOP);
               		  g.setColor(0,0,0);
                      g.fillRect(2, 188, 50, 18);
                      g.fillRect(132, 188, 50, 18);
			
                      g.setColor(0,0,0);
			    g.drawRect(132, 188, 50, 18);
			
			     g.drawRect(2, 188, 50, 18);
			    g.setColor(255,255,255);
			    
			      g.drawString("Resume", 5, 192, Graphics.LEFT|Graphics.TOP);
			     g.drawString("  Quit", 135, 192, Graphics.LEFT|Graphics.TOP);
                  }
                  }
                    /**
                     * Any release clears every intent flag and both walk flags. Walking lasts only
                     * while a key is held, and an intent run has not yet used is dropped. A move
                     * already running continues.
                     */
                    protected void keyReleased(int keyCode){
                            releasedKey=keyCode;
                        int keyAction=getGameAction(releasedKey);
                        walkingForward=false;
                        walkingBack=false;
                            keyLeft=false;
                            keyUp=false;
                            keyDown=false;
                            keyRight=false;
                            keyFire=false;

                     }
                    // per move: frame count, x step, y step and sprite frame for each step
                    protected void loadMoveTable()
	{
		// A move of length L reads steps 0 to L, so move 2 with length 2 uses the three entries
		// set here. Rows not set stay zero.
		moveLengthTable[2]=2;
		playerDamageTable[2][0]=0;
		playerDamageTable[2][1]=0;
		playerDamageTable[2][2]=0;
		playerPushTable[2][0]=0;
		playerPushTable[2][1]=0;
		playerPushTable[2][2]=0;
		moveDurationTable[2][0]=6;
		moveDurationTable[2][1]=6;
		moveDurationTable[2][2]=6;
		
		moveLengthTable[4]=2;
		playerDamageTable[4][0]=0;
		playerDamageTable[4][1]=0;
		playerDamageTable[4][2]=0;
		playerPushTable[4][0]=0;
		playerPushTable[4][1]=0;
		playerPushTable[4][2]=0;
		moveDurationTable[4][0]=5;
		moveDurationTable[4][1]=5;
		moveDurationTable[4][2]=5;
		
		moveLengthTable[5]=2;
		playerDamageTable[5][0]=0;
		playerDamageTable[5][1]=0;
		playerDamageTable[5][2]=0;
		playerDamageTable[5][3]=0;
		playerDamageTable[5][4]=0;
		playerDamageTable[5][5]=0;
		playerPushTable[5][0]=0;
		playerPushTable[5][1]=0;
		playerPushTable[5][2]=0;
		playerPushTable[5][3]=0;
		playerPushTable[5][4]=0;
		playerPushTable[5][5]=0;
		moveDurationTable[5][0]=3;
		moveDurationTable[5][1]=3;
		moveDurationTable[5][2]=3;
		moveDurationTable[5][3]=3;
		moveDurationTable[5][4]=3;
		moveDurationTable[5][5]=3;
		
		moveLengthTable[6]=2;
		playerDamageTable[6][0]=0;
		playerDamageTable[6][1]=0;
		playerDamageTable[6][2]=0;
		playerPushTable[6][0]=0;
		playerPushTable[6][1]=0;
		playerPushTable[6][2]=0;
		moveDurationTable[6][0]=7;
		moveDurationTable[6][1]=7;
		moveDurationTable[6][2]=7;
		
		moveLengthTable[8]=2;
		playerDamageTable[8][0]=0;
		playerDamageTable[8][1]=0;
		playerPushTable[8][0]=0;
		playerPushTable[8][1]=0;
		moveDurationTable[8][0]=2;
		moveDurationTable[8][1]=2;
		
		// Move 9 moves 75 pixels over steps 0 to 7 while lifting 26 in its first four, and step 8
		// reads zeros.
		moveLengthTable[9]=8;
		playerDamageTable[9][0]=17;
		playerDamageTable[9][1]=15;
		playerDamageTable[9][2]=12;
		playerDamageTable[9][3]=9;
		playerDamageTable[9][4]=7;
		playerDamageTable[9][5]=6;
		playerDamageTable[9][6]=5;
		playerDamageTable[9][7]=4;
		playerPushTable[9][0]=-8;
		playerPushTable[9][1]=-12;
		playerPushTable[9][2]=-1;
		playerPushTable[9][3]=-5;
		playerPushTable[9][4]=0;
		playerPushTable[9][5]=0;
		playerPushTable[9][6]=0;
		playerPushTable[9][7]=0;
		moveDurationTable[9][0]=1;
		moveDurationTable[9][1]=1;
		moveDurationTable[9][2]=6;
		moveDurationTable[9][3]=6;
		moveDurationTable[9][4]=6;
		moveDurationTable[9][5]=1;
		moveDurationTable[9][6]=1;
		moveDurationTable[9][7]=1;
		
		// Move 10 mirrors 9 backwards: x steps -6 to -7 with a small rise and fall.
		moveLengthTable[10]=8;
		playerDamageTable[10][0]=-6;
		playerDamageTable[10][1]=-5;
		playerDamageTable[10][2]=-4;
		playerDamageTable[10][3]=-4;
		playerDamageTable[10][4]=-4;
		playerDamageTable[10][5]=-5;
		playerDamageTable[10][6]=-6;
		playerDamageTable[10][7]=-7;
		playerPushTable[10][0]=-3;
		playerPushTable[10][1]=-2;
		playerPushTable[10][2]=-1;
		playerPushTable[10][3]=0;
		playerPushTable[10][4]=0;
		playerPushTable[10][5]=1;
		playerPushTable[10][6]=2;
		playerPushTable[10][7]=3;
		moveDurationTable[10][0]=1;
		moveDurationTable[10][1]=1;
		moveDurationTable[10][2]=6;
		moveDurationTable[10][3]=6;
		moveDurationTable[10][4]=6;
		moveDurationTable[10][5]=1;
		moveDurationTable[10][6]=1;
		moveDurationTable[10][7]=1;
		
		// Jump kick: 49 pixels of lift in four steps, then gravity brings the fighter down while
		// frames 8, 4 and 8 show.
		moveLengthTable[11]=7;
		playerDamageTable[11][0]=2;
		playerDamageTable[11][1]=2;
		playerDamageTable[11][2]=0;
		playerDamageTable[11][3]=0;
		playerDamageTable[11][4]=-2;
		playerDamageTable[11][5]=0;
		playerDamageTable[11][6]=-2;
		playerPushTable[11][0]=-15;
		playerPushTable[11][1]=-15;
		playerPushTable[11][2]=-12;
		playerPushTable[11][3]=-7;
		playerPushTable[11][4]=0;
		playerPushTable[11][5]=0;
		playerPushTable[11][6]=0;
		moveDurationTable[11][0]=1;
		moveDurationTable[11][1]=1;
		moveDurationTable[11][2]=8;
		moveDurationTable[11][3]=4;
		moveDurationTable[11][4]=8;
		moveDurationTable[11][5]=8;
		moveDurationTable[11][6]=1;
		
		moveLengthTable[12]=4;
		playerDamageTable[12][0]=0;
		playerDamageTable[12][1]=0;
		playerDamageTable[12][2]=0;
		playerDamageTable[12][3]=0;
		playerDamageTable[12][4]=-1;
		playerPushTable[12][0]=-2;
		playerPushTable[12][1]=-1;
		playerPushTable[12][2]=2;
		playerPushTable[12][3]=1;
		playerPushTable[12][4]=0;
		moveDurationTable[12][0]=4;
		moveDurationTable[12][1]=2;
		moveDurationTable[12][2]=1;
		moveDurationTable[12][3]=1;
		moveDurationTable[12][4]=1;
		
		// Moves 13 to 16 are the struck reactions: 13 and 15 push left, 14 and 16 push right. 13
		// and 14 show frame 9; 15 and 16 keep frame 1.
		moveLengthTable[13]=2;
		playerDamageTable[13][0]=-7;
		playerDamageTable[13][1]=-3;
		playerDamageTable[13][2]=-4;
		playerDamageTable[13][3]=-4;
		playerPushTable[13][0]=-4;
		playerPushTable[13][1]=-6;
		playerPushTable[13][2]=0;
		playerPushTable[13][3]=0;
		
		moveDurationTable[13][0]=9;
		moveDurationTable[13][1]=9;
		moveDurationTable[13][2]=9;
		moveDurationTable[13][3]=1;
		
		moveLengthTable[14]=2;
		playerDamageTable[14][0]=7;
		playerDamageTable[14][1]=3;
		playerDamageTable[14][2]=4;
		playerDamageTable[14][3]=4;
		playerPushTable[14][0]=-4;
		playerPushTable[14][1]=-6;
		playerPushTable[14][2]=0;
		playerPushTable[14][3]=0;
		
		moveDurationTable[14][0]=9;
		moveDurationTable[14][1]=9;
		moveDurationTable[14][2]=9;
		moveDurationTable[14][3]=1;
		
		moveLengthTable[15]=2;
		playerDamageTable[15][0]=-7;
		playerDamageTable[15][1]=-3;
		playerDamageTable[15][2]=-4;
		playerDamageTable[15][3]=-4;
		playerPushTable[15][0]=-4;
		playerPushTable[15][1]=-6;
		playerPushTable[15][2]=0;
		playerPushTable[15][3]=0;
		
		moveDurationTable[15][0]=1;
		moveDurationTable[15][1]=1;
		moveDurationTable[15][2]=1;
		moveDurationTable[15][3]=1;
		
		moveLengthTable[16]=2;
		playerDamageTable[16][0]=7;
		playerDamageTable[16][1]=3;
		playerDamageTable[16][2]=4;
		playerDamageTable[16][3]=4;
		playerPushTable[16][0]=-4;
		playerPushTable[16][1]=-6;
		playerPushTable[16][2]=0;
		playerPushTable[16][3]=0;
		moveDurationTable[16][0]=1;
		moveDurationTable[16][1]=1;
		moveDurationTable[16][2]=1;
		moveDurationTable[16][3]=1;
		
		moveLengthTable[17]=4;
		playerDamageTable[17][0]=0;
		playerDamageTable[17][1]=0;
		playerDamageTable[17][2]=0;
		playerDamageTable[17][3]=0;
		playerPushTable[17][0]=-7;
		playerPushTable[17][1]=-6;
		playerPushTable[17][2]=-3;
		playerPushTable[17][3]=0;
		moveDurationTable[17][0]=1;
		moveDurationTable[17][1]=1;
		moveDurationTable[17][2]=1;
		moveDurationTable[17][3]=1;
		
		// Move 18 rises 65 pixels with no sideways motion, landing on frames 8 then 2.
		moveLengthTable[18]=7;
		playerDamageTable[18][0]=0;
		playerDamageTable[18][1]=0;
		playerDamageTable[18][2]=0; 
		playerDamageTable[18][3]=0;
		playerDamageTable[18][4]=0;
		playerDamageTable[18][5]=0;
		playerDamageTable[18][6]=0;
		playerPushTable[18][0]=-20;
		playerPushTable[18][1]=-18;
		playerPushTable[18][2]=-13;
		playerPushTable[18][3]=-9;
		playerPushTable[18][4]=-4;
		playerPushTable[18][5]=-1;
		playerPushTable[18][6]=0;
		moveDurationTable[18][0]=1;
		moveDurationTable[18][1]=1;
		moveDurationTable[18][2]=1;
		moveDurationTable[18][3]=8;
		moveDurationTable[18][4]=8;
		moveDurationTable[18][5]=8;
		moveDurationTable[18][6]=2;
		
		moveLengthTable[19]=5;
		playerDamageTable[19][0]=-5;
		playerDamageTable[19][1]=-3;
		playerDamageTable[19][2]=0;
		playerDamageTable[19][3]=2;
		playerDamageTable[19][4]=4;
		playerPushTable[19][0]=0;
		playerPushTable[19][1]=0;
		playerPushTable[19][2]=0;
		playerPushTable[19][3]=0;
		playerPushTable[19][4]=0;
		moveDurationTable[19][0]=1;
		moveDurationTable[19][1]=6;
		moveDurationTable[19][2]=6;
		moveDurationTable[19][3]=6;
		moveDurationTable[19][4]=1;
		
		
		// Move 20 is move 9 backwards: the x steps add to -69.
		moveLengthTable[20]=8;
		playerDamageTable[20][0]=-16;
		playerDamageTable[20][1]=-12;
		playerDamageTable[20][2]=-10;
		playerDamageTable[20][3]=-9;
		playerDamageTable[20][4]=-7;
		playerDamageTable[20][5]=-6;
		playerDamageTable[20][6]=-5;
		playerDamageTable[20][7]=-4;
	
		playerPushTable[20][0]=-8;
		playerPushTable[20][1]=-12;
		playerPushTable[20][2]=-1;
		playerPushTable[20][3]=-5;
		playerPushTable[20][4]=0;
		playerPushTable[20][5]=0;
		playerPushTable[20][6]=0;
		playerPushTable[0][7]=0;
		moveDurationTable[20][0]=1;
		moveDurationTable[20][1]=1;
		moveDurationTable[20][2]=6;
		moveDurationTable[20][3]=6;
		moveDurationTable[20][4]=6;
		moveDurationTable[20][5]=1;
		moveDurationTable[20][6]=1;
		moveDurationTable[20][7]=1;
		

		// Moves 21 and 22 are mirror images, drifting 13 pixels left or right while rising 10 to
		// 15 pixels each step.
		moveLengthTable[21]=9;
		playerDamageTable[21][0]=-2;
		playerDamageTable[21][1]=-2;
		playerDamageTable[21][2]=-2;
		playerDamageTable[21][3]=-2;
		playerDamageTable[21][4]=-2;
		playerDamageTable[21][5]=-1;
		playerDamageTable[21][6]=-1;
		playerDamageTable[21][7]=-1;
		playerDamageTable[21][8]=-1;
		playerDamageTable[21][9]=-1;
		playerDamageTable[21][10]=0;
		playerDamageTable[21][11]=0;
		
		playerPushTable[21][0]=-15;
		playerPushTable[21][1]=-15;
		playerPushTable[21][2]=-7;
		playerPushTable[21][3]=-7;
		playerPushTable[21][4]=-8;
		playerPushTable[21][5]=-8;
		playerPushTable[21][6]=-10;
		playerPushTable[21][7]=-10;
		playerPushTable[21][8]=-10;
		playerPushTable[21][9]=-10;
		playerPushTable[21][10]=-10;
		playerPushTable[21][11]=-10;
		moveDurationTable[21][0]=5;
		moveDurationTable[21][1]=5;
		moveDurationTable[21][2]=4;
		moveDurationTable[21][3]=8;
		moveDurationTable[21][4]=4;
		moveDurationTable[21][5]=8;
		moveDurationTable[21][6]=4;
		moveDurationTable[21][7]=8;
		moveDurationTable[21][8]=4;
		moveDurationTable[21][9]=8;
		moveDurationTable[21][10]=4;
		moveDurationTable[21][11]=5;
		
		moveLengthTable[22]=9;
		playerDamageTable[22][0]=2;
		playerDamageTable[22][1]=2;
		playerDamageTable[22][2]=2;
		playerDamageTable[22][3]=2;
		playerDamageTable[22][4]=2;
		playerDamageTable[22][5]=1;
		playerDamageTable[22][6]=1;
		playerDamageTable[22][7]=1;
		playerDamageTable[22][8]=1;
		playerDamageTable[22][9]=1;
		playerDamageTable[22][10]=0;
		playerDamageTable[22][11]=0;
		
		playerPushTable[22][0]=-15;
		playerPushTable[22][1]=-15;
		playerPushTable[22][2]=-7;
		playerPushTable[22][3]=-7;
		playerPushTable[22][4]=-8;
		playerPushTable[22][5]=-8;
		playerPushTable[22][6]=-10;
		playerPushTable[22][7]=-10;
		playerPushTable[22][8]=-10;
		playerPushTable[22][9]=-10;
		playerPushTable[22][10]=-10;
		playerPushTable[22][11]=-10;
		moveDurationTable[22][0]=5;
		moveDurationTable[22][1]=5;
		moveDurationTable[22][2]=4;
		moveDurationTable[22][3]=8;
		moveDurationTable[22][4]=4;
		moveDurationTable[22][5]=8;
		moveDurationTable[22][6]=4;
		moveDurationTable[22][7]=8;
		moveDurationTable[22][8]=4;
		moveDurationTable[22][9]=8;
		moveDurationTable[22][10]=4;
		moveDurationTable[22][11]=5;
		
		// High jump: 73 pixels forward and 126 pixels of lift across steps 0 to 6.
		moveLengthTable[25]=7;
		playerDamageTable[25][0]=3;
		playerDamageTable[25][1]=6;
		playerDamageTable[25][2]=12;
		playerDamageTable[25][3]=16;
		playerDamageTable[25][4]=18;
		playerDamageTable[25][5]=12;
		playerDamageTable[25][6]=6; 
		
		playerPushTable[25][0]=-33;
		playerPushTable[25][1]=-27;
		playerPushTable[25][2]=-22;
		playerPushTable[25][3]=-18;
		playerPushTable[25][4]=-12;
		playerPushTable[25][5]=-8;
		playerPushTable[25][6]=-6;
		moveDurationTable[25][0]=1;
		moveDurationTable[25][1]=1;
		moveDurationTable[25][2]=8;
		moveDurationTable[25][3]=4;
		moveDurationTable[25][4]=8;
		moveDurationTable[25][5]=8;
		moveDurationTable[25][6]=1;
		
		
	}

                /**
                 * Starts a fresh challenge or tournament: clears wins, score and the challenge
                 * flag, and puts stage, level and round back to 1. resetRound then recomputes
                 * difficulty from the level, replacing the 20 set here.
                 */
                protected void resetMatch()
                {
                    wonMatch=false;
                	playerWins=0;
               opponentWins=0;
               challengeCompleted=false;
               difficulty=20;

                	stageNumber=1;
                    levelNumber=1;
                	roundNumber=1;
                	currentScore=0;
                	resetRound();

                }
                /**
                 * Puts the player at x -10 and the opponent at x 100, both on the floor at y 130,
                 * with full health and idle frames. It zeroes every per-round counter, including
                 * the versus, ready, results and game-over timers, so those screens count from 0
                 * again.
                 */
                protected void resetRound()
		{
			blinkToggle=false;
			titleScroll=-10;
			bannerOffset=35;
			playerX=-10;
			playerY=130;

			moveFrameCount=0;
			playerMove=0;
			playerMoving=false;
			moveFrameIndex=0;
			playerFrame=1;

			walkingForward=false;
			walkingBack=false;
			facingRight=true;
		
			keyValue=0;
			releasedKey=0;
		
			playerHealth=100;
			
			playerVelocity=0;
			playerAlive=true;
			attackDamage=0;
			playerAnimFrame=0;
			
			roundTimer=roundLength;
			timerTick=0;
			opponentX=100;
			opponentY=130;
			
			opponentFrameCount=0;
			opponentMoveIdx=0;
			opponentActing=false;
			opponentMove=0;
			opponentFrame=1;
			opponentMovingBack=false;
			opponentMovingFwd=false;
			opponentFacingLeft=false;
			
			opponentHealth=100;
			opponentHitPower=0;

                 
			unusedFlagV=false;
                                     roundActive=true;
			opponentAnimFrame=0;
			opponentAggression=0;
			opponentVelocity=0;
			gameOverTimer=0;
			winTimer=0;
			versusTimer=0;
			readyTimer=0;
			playerRepeatCount=0;
	    	lastPlayerMove=0;
idleTimer=0;
// The padding keeps a newly typed special code past index 0, where the >0 test in keyPressed can
// see it.
typedKeys="444444444";
roundEndCount=0;
specialRequested=false;
specialUsedCount=0;
titleWaveTick=0;
// Difficulty for the level: 36, 52 and 68 for levels 1 to 3.
difficulty=20+levelNumber*16;
			
		}

                // does the given box overlap the opponent's head box
                protected boolean hitsOpponentHead(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                       {
                    	// Builds the opponent's head box for its current frame, mirrored when
                    	// opponentFacingLeft is false, and leaves it in the box fields.
                    	boolean hits=false;
                    	if(opponentFacingLeft)
                       {boxLeft=opponentX+headBoxes[opponentFrame][0];
			    boxTop=opponentY+headBoxes[opponentFrame][1];
			    boxRight=opponentX+headBoxes[opponentFrame][2];
			   boxBottom=opponentY+headBoxes[opponentFrame][3];
                       }
                      else
                       {boxLeft=opponentX+76-headBoxes[opponentFrame][2];
			    boxTop=opponentY+headBoxes[opponentFrame][1];
			    boxRight=opponentX+76-headBoxes[opponentFrame][0];
			   boxBottom=opponentY+headBoxes[opponentFrame][3];
                       }
                   // Boxes overlap unless one lies wholly left of, right of, above or below the
                   // other. The tests are strict, so touching edges count: an attack right edge of
                   // 75 against a box left edge of 75 hits.
                   if(!((attackRight<boxLeft)||(attackLeft>boxRight)||
		     (attackBottom<boxTop)||(attackTop>boxBottom)     ))
                   {
                   	hits=true;
                   }
                     return hits;
                }  
                    
                /**
                 * Same overlap test as hitsOpponentHead, using chestBoxes for the opponent's
                 * current frame.
                 */
                protected boolean hitsOpponentChest(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                       {
		   	boolean hits=false;
		   	if(opponentFacingLeft)
		   	{
		   		boxLeft=opponentX+chestBoxes[opponentFrame][0];
                     	boxTop=opponentY+chestBoxes[opponentFrame][1];
                    	boxRight=opponentX+chestBoxes[opponentFrame][2];
                   		boxBottom=opponentY+chestBoxes[opponentFrame][3];
		   	}
		   	else
		   	{
		   		boxLeft=opponentX+76-chestBoxes[opponentFrame][2];
				    boxTop=opponentY+chestBoxes[opponentFrame][1];
				    boxRight=opponentX+76-chestBoxes[opponentFrame][0];
				    boxBottom=opponentY+chestBoxes[opponentFrame][3];
		   	}
		   	if(!((attackRight<boxLeft)||(attackLeft>boxRight)||
			     (attackBottom<boxTop)||(attackTop>boxBottom)     ))
		   	{
		   		hits=true;
		   	}
		     return hits;
			}  
		   		
                /**
                 * Same overlap test, using legBoxes for the opponent's current frame.
                 */
                protected boolean hitsOpponentLeg(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                {
                   	boolean hits=false;
                   	if(opponentFacingLeft)
                   	{
                   		boxLeft=opponentX+legBoxes[opponentFrame][0];
			     boxTop=opponentY+legBoxes[opponentFrame][1];
			     boxRight=opponentX+legBoxes[opponentFrame][2];
			     boxBottom=opponentY+legBoxes[opponentFrame][3];
                   	}
                   	else
                   	{
                   		boxLeft=opponentX+76-legBoxes[opponentFrame][2];
				     boxTop=opponentY+legBoxes[opponentFrame][1];
				     boxRight=opponentX+76-legBoxes[opponentFrame][0];
				     boxBottom=opponentY+legBoxes[opponentFrame][3];

                   	}
                   	if(!((attackRight<boxLeft)||(attackLeft>boxRight)||
			     (attackBottom<boxTop)||(attackTop>boxBottom)     ))
			       {
				       hits=true;
		       }
		     return hits;
                }  
		   		
                /**
                 * Same overlap test, using kneeBoxes for the opponent's current frame.
                 */
                protected boolean hitsOpponentKnee(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                {
                	boolean hits=false;
                	if(opponentFacingLeft)
                	{
                		boxLeft=opponentX+kneeBoxes[opponentFrame][0];
				   	boxTop=opponentY+kneeBoxes[opponentFrame][1];
				   	boxRight=opponentX+kneeBoxes[opponentFrame][2];
				     boxBottom=opponentY+kneeBoxes[opponentFrame][3];
                	}
                	else
                	{
                		boxLeft=opponentX+76-kneeBoxes[opponentFrame][2];
				   	boxTop=opponentY+kneeBoxes[opponentFrame][1];
				   	boxRight=opponentX+76-kneeBoxes[opponentFrame][0];
				   	boxBottom=opponentY+kneeBoxes[opponentFrame][3];
				    
                	}
		     if(!((attackRight<boxLeft)||(attackLeft>boxRight)||
			     (attackBottom<boxTop)||(attackTop>boxBottom)     ))
		    {
				hits=true;
		    }
		     return hits;
               }	
		       
                 // does the given box overlap the player's head box
                 protected boolean hitsPlayerHead(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                       {
                   	// Builds the player's head box for playerFrame, unflipped when facingRight,
                   	// leaves it in the playerBox fields and applies the same overlap test.
                   	boolean hits=false;
                   	if(facingRight)
                       {playerBoxLeft=playerX+headBoxes[playerFrame][0];
			     playerBoxTop=playerY+headBoxes[playerFrame][1];
			     playerBoxRight=playerX+headBoxes[playerFrame][2];
			     playerBoxBottom=playerY+headBoxes[playerFrame][3];
                       }
                      else
                       {playerBoxLeft=playerX+76-headBoxes[playerFrame][2];
			     playerBoxTop=playerY+headBoxes[playerFrame][1];
			     playerBoxRight=playerX+76-headBoxes[playerFrame][0];
			     playerBoxBottom=playerY+headBoxes[playerFrame][3];
                       }
                   if(!((attackRight<playerBoxLeft)||(attackLeft>playerBoxRight)||
		     (attackBottom<playerBoxTop)||(attackTop>playerBoxBottom)     ))
                   {
                   	hits=true;
                   }
                     return hits;
                }  
                    
                /**
                 * Same test against the player's chest box.
                 */
                protected boolean hitsPlayerChest(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                {
		   	boolean hits=false;
		   	if(facingRight)
		   	{
		   		playerBoxLeft=playerX+chestBoxes[playerFrame][0];
                    		playerBoxTop=playerY+chestBoxes[playerFrame][1];
                   		playerBoxRight=playerX+chestBoxes[playerFrame][2];
                  		playerBoxBottom=playerY+chestBoxes[playerFrame][3];
		   	}
		   	else
		   	{
		   		playerBoxLeft=playerX+76-chestBoxes[playerFrame][2];
				     playerBoxTop=playerY+chestBoxes[playerFrame][1];
				   	playerBoxRight=playerX+76-chestBoxes[playerFrame][0];
			 		playerBoxBottom=playerY+chestBoxes[playerFrame][3];
		   	}
		   	if(!((attackRight<playerBoxLeft)||(attackLeft>playerBoxRight)||
			     (attackBottom<playerBoxTop)||(attackTop>playerBoxBottom)     ))
                   {
                   	hits=true;
                   }
		     return hits;
		   		
                }  
		   		
                /**
                 * Same test against the player's leg box.
                 */
                protected boolean hitsPlayerLeg(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                {
		   	boolean hits=false;
		   	if(facingRight)
		   	{
		   		playerBoxLeft=playerX+legBoxes[playerFrame][0];
			    	playerBoxTop=playerY+legBoxes[playerFrame][1];
				 playerBoxRight=playerX+legBoxes[playerFrame][2];
				 playerBoxBottom=playerY+legBoxes[playerFrame][3];
		   	}
		   	else
		   	{
		   		playerBoxLeft=playerX+76-legBoxes[playerFrame][2];
                		playerBoxTop=playerY+legBoxes[playerFrame][1];
                		playerBoxRight=playerX+76-legBoxes[playerFrame][0];
                		playerBoxBottom=playerY+legBoxes[playerFrame][3];
                
		   	}
		   	if(!((attackRight<playerBoxLeft)||(attackLeft>playerBoxRight)||
			     (attackBottom<playerBoxTop)||(attackTop>playerBoxBottom)     ))
                  {
                   	hits=true;
                  }
		     return hits;
		 }	
                   		
                /**
                 * Same test against the player's knee box.
                 */
                protected boolean hitsPlayerKnee(int attackLeft,int attackTop,
					int attackRight, int attackBottom) 
                {
                   	boolean hits=false;
                   	if(facingRight)
                   	{
                       playerBoxLeft=playerX+kneeBoxes[playerFrame][0];
		               playerBoxTop=playerY+kneeBoxes[playerFrame][1];
				   	playerBoxRight=playerX+kneeBoxes[playerFrame][2];
				     playerBoxBottom=playerY+kneeBoxes[playerFrame][3];
                   	}
                  	else
                  	{
                    	playerBoxLeft=playerX+76-kneeBoxes[playerFrame][2];
                    	playerBoxTop=playerY+kneeBoxes[playerFrame][1];
                    	playerBoxRight=playerX+76-kneeBoxes[playerFrame][0];
                    	playerBoxBottom=playerY+kneeBoxes[playerFrame][3];
                
                  	}
                   	if(!((attackRight<playerBoxLeft)||(attackLeft>playerBoxRight)||
		     		(attackBottom<playerBoxTop)||(attackTop>playerBoxBottom)     ))
			 		{
			     		hits=true;
			 		}
		    		 return hits;
               }	  
		   
		   /**
		    * Saves highscore as a 4-byte int in record 1 of the highscore store, creating the
		    * store and a one-byte placeholder record on first use. The open store is held in
		    * soundStore until it is closed. Every failure is swallowed, so nothing tells the
		    * caller the value was not written.
		    */
		   protected void saveHighscore()
		   {
		byte[] cont={0};
		    try{
				soundStore=RecordStore.openRecordStore("highscore", true);
			if(soundStore.getNumRecords()<1)
			{
				// no record yet, so create one
				soundStore.addRecord(cont, 0, 1);
		
			}
		    }catch(RecordStoreException exc){}
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 DataOutputStream dos = new DataOutputStream(baos);
		    try{
		    	dos.writeInt(highscore);
		    }catch(IOException exc){}
			   byte[] output = baos.toByteArray();
		    try {
			    soundStore.setRecord(1, output, 0, output.length);
			   }catch(RecordStoreException exc){}
			    try{
  				    soundStore.closeRecordStore();
  				   }catch(RecordStoreException exc){}
		   }
		   
		  /**
		   * Saves unlockedCount the same way in record 1 of the unlock store, which the
		   * constructor reads back with readInt.
		   */
		  protected void saveUnlock()
		   {
		byte[] cont={0};
		    try{
				soundStore=RecordStore.openRecordStore("unlock", true);
			if(soundStore.getNumRecords()<1)
			{
				// no record yet, so create one
				soundStore.addRecord(cont, 0, 1);
		
			}
		    }catch(RecordStoreException exc){}
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 DataOutputStream dos = new DataOutputStream(baos);
		    try{
		    	dos.writeInt(unlockedCount);
		    }catch(IOException exc){}
			   byte[] output = baos.toByteArray();
		    try {
			    soundStore.setRecord(1, output, 0, output.length);
			   }catch(RecordStoreException exc){}
			    try{
  				    soundStore.closeRecordStore();
  				   }catch(RecordStoreException exc){}
		   }
		   
		   
		   // splits text into screen lines; '%' forces a line break
		   protected void wrapText(String inputText)
		   {
			   // Starts from 150 blank lines so rows past the text draw as spaces.
			   lineCount=0;
			   for(int t=0;t<150;t++)
			   {
				   scrollLines[t]=" ";
			   }
	    	  int startIdx=0;
			  int lastBreak=0;
	    	int addLines=0;
			// Padding so the loop, which stops with 26 or fewer characters left, still reaches the
			// real text's end.
			inputText=inputText+"                  ";
		       while(startIdx<inputText.length()-wrapWidth)
	    	   {
	    		   boolean didBreak=false;
	    	        // Scans the window from its far end down. Because each '%' found overwrites
	    	        // lastBreak, the one kept is the first '%' after the line start.
	    	        for(int x=startIdx+wrapWidth;x>startIdx;x=x-1)
	    	        {
	    	        	if(inputText.substring(x).startsWith("%"))
	    	        	{
	    	        		lastBreak=x-1;
	    	        		didBreak=true;
	    	        	}
	    	        }
	    	        // With no '%', the line ends at the last space in the window. For "Use up and
	    	        // down to scroll through", the space at offset 25 gives "Use up and down to
	    	        // scroll".
	    	        if(!didBreak)
	    	           for(int x=startIdx+wrapWidth;x>startIdx;x=x-1)
	    	           {
	    	           	lastBreak=x;
	    	           	if(inputText.substring(x).startsWith(" "))
	    	           	{
	    	           		break;
	    	           	}
	    	           	
	    	           }
	    	   
	    	   // Guarantees progress of at least one character when the window has no break point
	    	   // at all.
	    	   if(lastBreak<=startIdx)
	    	   {
	    		   lastBreak=startIdx+1;
	    	   }
	    	   
	    	   scrollLines[addLines]=inputText.substring(startIdx, lastBreak);
	    	   startIdx=lastBreak+1;
	    	   // After a '%' break, the start skips the '%' and the space after it, and one extra
	    	   // blank line is left.
	    	   if(didBreak)
	    	   {
	    	   	startIdx=startIdx+2;		   
	    	   }
	    	   if(didBreak)
	    	   {
	    	   	addLines++;
	    	   }
	    	   addLines++;
	    	   
                   if(addLines>=150)break;
	    	  
	    	   }
	    	   
	    	   for(int t=0;t<150;t++)
	    	   {
	    		   // Leftover '%' marks from consecutive breaks become spaces, and surrounding
	    		   // blanks are trimmed.
	    		   scrollLines[t]=scrollLines[t].trim().replace('%',' ');
	    		   scrollLines[t]=scrollLines[t].trim().replace('%',' ');
	    	   }
	    	   // Post-increment assigns the count before adding, so lineCount equals the number of
	    	   // line slots used. The view restarts at the top.
	    	   lineCount=addLines++;
	           scrollOffset=0;
		   }
		   
		   /**
		    * Points both fighter sheets at the preloaded sheets for indices 0 to 3; other values
		    * leave them unchanged. It also fills the special moves 23 and 24 and frame 13's
		    * striking box. Callers run it at every round start, after round-end image swaps.
		    */
		   protected void setupStage(int playerCharacter,int opponentCharacter)
		   {
			   if(playerCharacter==0)
			   playerImage=enemyImage;
			   if(playerCharacter==1)
			   playerImage=menImage;
			   if(playerCharacter==2)
			   playerImage=enemyAltImage;
			   if(playerCharacter==3)
			   playerImage=menAltImage;
			   
			   if(opponentCharacter==0)
			           opponentImage=   enemyImage;
			               if(opponentCharacter==1)
			           opponentImage=   menImage;
			               if(opponentCharacter==2)
			           opponentImage=   enemyAltImage;
			               if(opponentCharacter==3)
			           opponentImage=   menAltImage;
			               System.gc();
			               // Moves 23 (player) and 24 (opponent) are identical: 15 pixels forward
			               // and 12 of lift, alternating frames 13 and 5.
			               moveLengthTable[23]=10;
			               playerDamageTable[23][0]=2;
			               playerDamageTable[23][1]=2;
			               playerDamageTable[23][2]=2;
			               playerDamageTable[23][3]=2;
			               playerDamageTable[23][4]=2;
			               playerDamageTable[23][5]=1;
			               playerDamageTable[23][6]=1;
			               playerDamageTable[23][7]=1;
			               playerDamageTable[23][8]=1;
                                       playerDamageTable[23][9]=1;
			               playerPushTable[23][0]=-5;
			               playerPushTable[23][1]=-5;
			               playerPushTable[23][2]=-2;
			               playerPushTable[23][3]=0;
			               playerPushTable[23][4]=0;
			               playerPushTable[23][5]=0;
			               playerPushTable[23][6]=0;
			               playerPushTable[23][7]=0;
			               playerPushTable[23][8]=0;
                                       playerPushTable[23][9]=0;
                                       moveDurationTable[23][0]=13;
                                       moveDurationTable[23][1]=5;
                                       moveDurationTable[23][2]=13;
                                       moveDurationTable[23][3]=5;
                                       moveDurationTable[23][4]=13;
                                       moveDurationTable[23][5]=13;
                                       moveDurationTable[23][6]=13;
                                       moveDurationTable[23][7]=13;
                                       moveDurationTable[23][8]=13;
                                       moveDurationTable[23][9]=5;
                                       
                               moveLengthTable[24]=10;
			               playerDamageTable[24][0]=2;
			               playerDamageTable[24][1]=2;
			               playerDamageTable[24][2]=2;
			               playerDamageTable[24][3]=2;
			               playerDamageTable[24][4]=2;
			               playerDamageTable[24][5]=1;
			               playerDamageTable[24][6]=1;
			               playerDamageTable[24][7]=1;
			               playerDamageTable[24][8]=1;
                                       playerDamageTable[24][9]=1;
			               playerPushTable[24][0]=-5;
			               playerPushTable[24][1]=-5;
			               playerPushTable[24][2]=-2;
			               playerPushTable[24][3]=0;
			               playerPushTable[24][4]=0;
			               playerPushTable[24][5]=0;
			               playerPushTable[24][6]=0;
			               playerPushTable[24][7]=0;
			               playerPushTable[24][8]=0;
                                       playerPushTable[24][9]=0;
                                       moveDurationTable[24][0]=13;
                                       moveDurationTable[24][1]=5;
                                       moveDurationTable[24][2]=13;
                                       moveDurationTable[24][3]=5;
                                       moveDurationTable[24][4]=13;
                                       moveDurationTable[24][5]=13;
                                       moveDurationTable[24][6]=13;
                                       moveDurationTable[24][7]=13;
                                       moveDurationTable[24][8]=13;
                                       moveDurationTable[24][9]=5;
                                       
                                       
                                       // Frame 13 is shown only by the special moves, and this box
                                       // gives it a reach of 35 to 75 pixels across and 5 to 35
                                       // down.
                                       attackBoxes[13][0]=35;
                                               attackBoxes[13][1]=5;
                                               attackBoxes[13][2]=75;
                                               attackBoxes[13][3]=35;
     }
 }
