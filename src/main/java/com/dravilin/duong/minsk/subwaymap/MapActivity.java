/*
 * Builds and runs a scrolling two-line subway map on AndEngine. The screen holds a large map image
 * with one marker and one text label per station, plus a bottom control panel with a station
 * picker, a language picker and a button that swaps which line the station picker lists. The
 * engine calls the lifecycle methods in order: onCreateEngineOptions fixes the camera size and
 * base scale, onCreateResources loads textures and fonts at that scale, and onCreateScene builds
 * the data, the panel and the markers. Each line keeps three index-aligned lists (stations, marker
 * sprites, labels), and every scroller item id, label tag and selected id is an index into them.
 * Picking a station pans MapField and starts a pulsing marker; tapping a marker or label whose
 * station has sights and a map file opens SightActivity for that station.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.util.Constants.LABEL_POSITION_BOTTOM_LEFT;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LABEL_POSITION_BOTTOM_RIGHT;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LABEL_POSITION_TOP_LEFT;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LABEL_POSITION_TOP_RIGHT;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_BY;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_LAT;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.STATION_KEY;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.FloatMath;
import android.util.Log;

import com.dravilin.duong.minsk.subwaymap.component.MapField;
import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.component.TextView;
import com.dravilin.duong.minsk.subwaymap.entity.Language;
import com.dravilin.duong.minsk.subwaymap.entity.Sight;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStationExit;
import com.dravilin.duong.minsk.subwaymap.myadapter.LangsItemScrollerAdapter;
import com.dravilin.duong.minsk.subwaymap.myadapter.SubwayStationsItemScrollerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The static layout values below are written by each instance's onCreateEngineOptions, so a second
 * instance of this activity overwrites what the first computed; instance fields such as the panel
 * heights are set up fresh for every instance.
 */
public class MapActivity extends SimpleBaseGameActivity {
	/**
	 * Log tag built from the fully qualified class name; used by the label touch handler.
	 */
	private static final String TAG = MapActivity.class.getName();
	
	// ===========================================================
	// Constants
	// ===========================================================	
	private static final int MAP_WIDTH = 1820; 
	/**
	 * The height side of the fit is compared against the screen height minus the control panel, so
	 * the map fills the space above the panel.
	 */
	private static final int MAP_HEIGHT = 1024; 
	/**
	 * Set once in onCreateEngineOptions and never below 0.8. It scales the panel heights, the
	 * scroller font, the line switcher, the panel frame sprites and the station coordinates passed
	 * to MapField.setSelected.
	 */
	private static float MAP_SCALE_FACTOR; //Depends on screen size  
	/**
	 * Resting scale of every station marker at zoom 1; the selection code divides it by the
	 * current MapField zoom factor so markers keep a constant size when the map is zoomed.
	 */
	private final static float STATION_SPRITES_SCALE_FACTOR = 0.8f;
	
	/**
	 * Both camera values are the display size in pixels read at engine setup, so the camera maps
	 * one scene unit to one screen pixel.
	 */
	private static int CAMERA_WIDTH; //Depends on current screen
	private static int CAMERA_HEIGHT; //Depends on current screen 
	
	/**
	 * Design heights in unscaled pixels: the whole panel, its bottom strip (language scroller and
	 * line switcher) and its top strip (station scroller). onCreateEngineOptions multiplies them
	 * by MAP_SCALE_FACTOR, but it reads the unscaled total first to compute that factor.
	 */
	private int CONTROL_PANEL_HEIGHT = 194;
	private int CONTROL_PANEL_BOTTOM_HEIGHT = 104;
	private int CONTROL_PANEL_TOP_HEIGHT = 90;

	// ===========================================================
	// Fields
	// ===========================================================

	private int currentLangid = LANG_ID_BY;
	
	/**
	 * Created in onCreateEngineOptions and shared by the engine and by every HUD and scroller
	 * built in this class.
	 */
	private Camera mCamera;

	/**
	 * A 2048x2048 atlas, so the map image loaded into it at offset 0,0 must fit within that size.
	 */
	private BitmapTextureAtlas minskMapTextureAtlas;
	private ITextureRegion minskMapTextureRegion;
	
	/**
	 * Each marker texture gets its own 64x64 atlas holding one image at 0,0; star variants mark
	 * stations that carry sights.
	 */
	private BitmapTextureAtlas blueLineSubwayStationTextureAtlas;
	private ITextureRegion blueLineSubwayStationTextureRegion;
	
	private BitmapTextureAtlas redLineSubwayStationTextureAtlas;
	private ITextureRegion redLineSubwayStationTextureRegion;
	
	private BitmapTextureAtlas starRedSubwayStationTextureAtlas;
	private ITextureRegion starRedSubwayStationTextureRegion;
	
	private BitmapTextureAtlas starBlueSubwayStationTextureAtlas;
	private ITextureRegion starBlueSubwayStationTextureRegion;
	
	/**
	 * Texture of the button that toggles the station scroller between the two lines.
	 */
	private BitmapTextureAtlas blue2RedLineSwitcherTextureAtlas;
	private ITextureRegion blue2RedLineSwitcherTextureRegion;

	/**
	 * One atlas holds all six label background pieces side by side; the three regions per colour
	 * are used as left, stretchable centre and right parts of a label background.
	 */
	private BitmapTextureAtlas labelsTextureAtlas;
	private ITextureRegion redLabelLeftTextureRegion;
	private ITextureRegion redLabelCenterTextureRegion;
	private ITextureRegion redLabelRightTextureRegion;
	private ITextureRegion blueLabelLeftTextureRegion;
	private ITextureRegion blueLabelCenterTextureRegion;
	private ITextureRegion blueLabelRightTextureRegion;
	
	/**
	 * Left, centre and right pieces of the frame drawn around each scroller; the centre piece is
	 * stretched to the scroller width in drawControlPanel.
	 */
	private BitmapTextureAtlas scrollerTextureAtlas;
	private ITextureRegion scrollerLeftTextureRegion;
	private ITextureRegion scrollerCenterTextureRegion;
	private ITextureRegion scrollerRightTextureRegion;
	
	/**
	 * The station scroller lists the stations of the line named by isCurrentLineBlueLine; the
	 * language scroller lists mLangs.
	 */
	private SelectItemScroller stationsScrollController;
	private SelectItemScroller langsScrollController; 
	
	private VertexBufferObjectManager vertexBufferObjectManager;
	
	/**
	 * Single background texture stretched to cover both panel strips.
	 */
	private BitmapTextureAtlas controlPanelV2TextureAtlas;
	private ITextureRegion controlPanelV2BackgroundTextureRegion;
	
	/**
	 * Shared by every marker and label: each one stores its station in currentStation and then
	 * feeds its touch events here, so stationClickListener knows which station was clicked.
	 */
	private ClickDetector clickDetector;
	
	// ===========================================================
	// Map settings
	// ===========================================================
	private boolean isCurrentLineBlueLine = true;
	/**
	 * -1 means nothing is selected; any other value is an index into the lists of the line that
	 * was shown when the station was chosen, which isLastSelectedStationOnBlueLine records.
	 */
	private int lastSelectedStationId = -1;
	/**
	 * Records which line's sprite list lastSelectedStationId refers to, so the zoom listener
	 * restarts the pulse on the right marker after the user switches lines.
	 */
	private boolean isLastSelectedStationOnBlueLine = true;
	/**
	 * Parent of every marker and label, so they move with the map image; it is created larger than
	 * the screen and handed to MapField.
	 */
	private Sprite mapSprite;
	/**
	 * Covers the screen above the control panel; it owns the map sprite and reports zooms through
	 * zoomListener.
	 */
	private MapField mapField;
	
	/**
	 * Order matters only for display: the language listener maps an item id to a language through
	 * this list, so ids stay correct whatever the order.
	 */
	private List<Language> mLangs;

	/**
	 * A station's position in its line list is its identity everywhere else: scroller item ids,
	 * label tags and sprite lists all use the same index.
	 */
	private List<SubwayStation> mRedLineSubwayStations;
	private List<SubwayStation> mBlueLineSubwayStations;
	
	/**
	 * Filled by drawStationsList in the same order as the station lists, so index i here is the
	 * marker of station i.
	 */
	private List<Sprite> mRedLineStationsSprites;
	private List<Sprite> mBlueLineStationsSprites;
	
	
	/**
	 * Index-aligned with the station lists as well; each label also stores its index as its tag.
	 */
	private List<TextView> mRedLineStationsLabels;
	private List<TextView> mBlueLineStationsLabels;
	
	/**
	 * Holds the panel background and scroller frames, and is the first link in the chain of child
	 * scenes that stack the panel controls over the map.
	 */
	private HUD controlPanel;
	
	/**
	 * Created in onCreateScene before drawControlPanel, which reads its scaled width to place the
	 * language scroller.
	 */
	private Sprite blue2RedLineSwitcherSprite;
	
	/**
	 * The station adapter's list is swapped between lines by the switcher; the language listener
	 * also pushes the chosen language id into it.
	 */
	private SubwayStationsItemScrollerAdapter stationsScrollerAdapter;
	private LangsItemScrollerAdapter langsScrollerAdapter;
	
	
	/**
	 * Fixed 32 px font for map labels; they are children of the map sprite, so they follow its
	 * transform rather than MAP_SCALE_FACTOR.
	 */
	private Font labelsFont;
	
	/**
	 * Scroller font, sized by MAP_SCALE_FACTOR so the panel text grows with the panel.
	 */
	private Font mFont;
	
	/**
	 * Kept so onCreateScene can register the FPS logger on the engine it created.
	 */
	private Engine mEngine;


	/**
	 * Runs first in the engine lifecycle. It picks the label language, reads the display size,
	 * derives MAP_SCALE_FACTOR, scales the panel heights with it and builds the camera. Every
	 * later step reads these values, so they must be settled here.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		//Device locale
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("ru") || Locale.getDefault().getLanguage().equalsIgnoreCase("be")) {
			// "ru" and "be" select the BE labels (id 1); any other device language gets the LAT
			// labels (id 2).
			currentLangid = LANG_ID_BY;
		}
		else {
			currentLangid = LANG_ID_LAT; //Latin
		}
	
		
		// The display is read in pixels; with the orientation fixed to portrait below, these are
		// the portrait width and height.
		CAMERA_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		CAMERA_HEIGHT =  getWindowManager().getDefaultDisplay().getHeight();
		
		// The larger of the two fit ratios is taken so the map covers the area above the panel in
		// both directions. On a 480x800 screen: 480/1820 = 0.264 and (800 - 194)/1024 = 0.592, so
		// the factor would be 0.592 before the clamp below.
		MAP_SCALE_FACTOR = Math.max(CAMERA_WIDTH / (float)MAP_WIDTH, (CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT) / (float)MAP_HEIGHT);
		
		
		// Small screens are clamped to 0.8. In the 480x800 case the factor becomes 0.8, the panel
		// becomes round(155.2) = 155, the bottom strip round(83.2) = 83 and the top strip 72.
		if(MAP_SCALE_FACTOR < 0.8f) {
			MAP_SCALE_FACTOR = 0.8f;
		}
		
		//Scale controlls
		CONTROL_PANEL_HEIGHT = Math.round(CONTROL_PANEL_HEIGHT * MAP_SCALE_FACTOR);
		// These are overwritten in place for each new screen, so from here on they hold screen
		// pixels. With a factor of 1.061: 194 becomes 206, 104 becomes 110 and 90
		// becomes 95. Rounding each one separately means top plus bottom (205) can differ from the
		// total by a pixel.
		CONTROL_PANEL_BOTTOM_HEIGHT = Math.round(CONTROL_PANEL_BOTTOM_HEIGHT * MAP_SCALE_FACTOR);
		CONTROL_PANEL_TOP_HEIGHT = Math.round(CONTROL_PANEL_TOP_HEIGHT * MAP_SCALE_FACTOR);
		
		// The camera covers the whole display from the top-left corner, so scene coordinates equal
		// screen pixels.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests full screen. Because the ratio policy is given the display's
		// own width and height, the surface keeps the screen's aspect ratio and fills it.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	
	/**
	 * Returns a plain Engine and keeps the reference for onCreateScene.
	 */
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		mEngine = new Engine(pEngineOptions);
		return mEngine;
	}
	
	/**
	 * Runs after onCreateEngineOptions, so MAP_SCALE_FACTOR is already known when the scroller
	 * font size is computed. Each atlas is loaded right after its regions are added so the
	 * textures are on the GPU before the scene uses them.
	 */
	@Override
	public void onCreateResources() {
	    // All asset file names below are resolved under the gfx/ folder of the app's assets.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	    
	    // Bilinear filtering smooths the map when MapField scales it.
	    minskMapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
	    minskMapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(minskMapTextureAtlas, this, "map_mid_res_cut.png", 0, 0);
		minskMapTextureAtlas.load();
		
		//blue line subway station 
		blueLineSubwayStationTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64,64, TextureOptions.BILINEAR);
		blueLineSubwayStationTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(blueLineSubwayStationTextureAtlas, this, "marker_blue.png", 0, 0);
		blueLineSubwayStationTextureAtlas.load();
		
		//red line subway station 
		redLineSubwayStationTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64,64, TextureOptions.BILINEAR);
		redLineSubwayStationTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(redLineSubwayStationTextureAtlas, this, "marker_red.png", 0, 0);
		redLineSubwayStationTextureAtlas.load();
		
		//red star line subway station 
		starRedSubwayStationTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64,64, TextureOptions.BILINEAR);
		starRedSubwayStationTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(starRedSubwayStationTextureAtlas, this, "marker_star_red.png", 0, 0);
		starRedSubwayStationTextureAtlas.load();
		
		//blue star line subway station 
		starBlueSubwayStationTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64,64, TextureOptions.BILINEAR);
		starBlueSubwayStationTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(starBlueSubwayStationTextureAtlas, this, "marker_star_blue.png", 0, 0);
		starBlueSubwayStationTextureAtlas.load();
		
		//Switcher for red and blue line
		blue2RedLineSwitcherTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128,128, TextureOptions.BILINEAR);
		blue2RedLineSwitcherTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blue2RedLineSwitcherTextureAtlas, this, "refresh.png", 0, 0);
		blue2RedLineSwitcherTextureAtlas.load();
		
		//Labels
		labelsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128,64, TextureOptions.BILINEAR);
		redLabelLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "red_left.png", 0, 0);
		redLabelCenterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "red_center.png", 13, 0);
		redLabelRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "red_right.png", 27, 0);
		
		
		blueLabelLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "blue_left.png", 48, 0);
		blueLabelCenterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "blue_center.png", 61, 0);
		blueLabelRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(labelsTextureAtlas, this, "blue_right.png", 74, 0);
		labelsTextureAtlas.load();
		
		//Scroller
		scrollerTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64,64, TextureOptions.BILINEAR);
		scrollerLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_left.png", 0, 0);
		scrollerCenterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_center.png", 18, 0);
		scrollerRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_right.png", 29, 0);
		scrollerTextureAtlas.load();
		
		//Control panel v.2 background 
		controlPanelV2TextureAtlas =  new BitmapTextureAtlas(this.getTextureManager(), 32,64, TextureOptions.BILINEAR);
		controlPanelV2BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(controlPanelV2TextureAtlas, this, "panel_background.png", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(controlPanelV2TextureAtlas, this, "panel_background.png", 14, 0);
		controlPanelV2TextureAtlas.load();
		
		// Bold sans-serif scroller font sized 32 * MAP_SCALE_FACTOR, so at the 0.8 minimum the
		// text is 25.6 px.
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 32 * MAP_SCALE_FACTOR);
		this.mFont.load();
		
		// Labels use a fixed 32 px regular font in its own 256x256 texture.
		this.labelsFont =  FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 32);
		this.labelsFont.load();
	}
	
	/**
	 * Builds the whole scene graph. The order is load-bearing: the click detector precedes the
	 * markers that use it, the data lists precede the panel and markers, the switcher sprite
	 * precedes drawControlPanel, which reads its width, and drawControlPanel creates
	 * langsScrollController before the switcher HUD is chained under it.
	 */
	@Override
	public Scene onCreateScene() {
		// Logs frame rate figures periodically while the engine runs.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Cached for the adapters, scrollers and labels that take a vertex buffer manager.
		this.vertexBufferObjectManager = getVertexBufferObjectManager();
			
		// Must exist before drawStationsList, because each marker and label handler calls it on
		// touch.
		clickDetector = new ClickDetector(stationClickListener);
		
		mScene = new Scene();
		// Touch areas are tried from the front-most one, so a marker or label drawn over the map
		// gets a tap before anything behind it.
		mScene.setOnAreaTouchTraversalFrontToBack();
		
		// The map sprite starts centred on the screen using integer maths; on a 480x800 screen
		// that gives x = (480 - 1820)/2 = -670 and y = (800 - 1024)/2 = -112.
		mapSprite = new Sprite((CAMERA_WIDTH - MAP_WIDTH) / 2, (CAMERA_HEIGHT - MAP_HEIGHT) / 2, minskMapTextureRegion, this.getVertexBufferObjectManager());
		
		
		// The map field gets the area from the top of the screen down to the top of the control
		// panel, so panning and zoom stay above the panel.
		mapField = new MapField(this, mScene, MAP_SCALE_FACTOR, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT,vertexBufferObjectManager, mapSprite);	
		
		
		
		// The zoom listener restarts the selected marker's pulse at the new zoom so its on-screen
		// size stays the same.
		mapField.setZoomListener(zoomListener);
		

			
		// Attached before the panel child scenes are set, so the panel is drawn over the map.
		mScene.attachChild(mapField);
		
		//Create subway list
		initSights();
		initStationsExits();
		initStationsList();
		// mLangs must exist before drawControlPanel builds the language adapter from it.
		initLangsList();

		
		//Adds control panel for swiching label
		blue2RedLineSwitcherSprite = new Sprite(0, 0, blue2RedLineSwitcherTextureRegion, this.getVertexBufferObjectManager()) { 
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if (pSceneTouchEvent.isActionUp()) {
			        //Change items
					 
					 registerEntityModifier(new RotationByModifier(0.25f, 180));
					 
					 // The adapter list and the flag change together; if only one changed, a
					 // selected item id would index the wrong line's stations.
					 if(isCurrentLineBlueLine) {
						 stationsScrollerAdapter.setSubwayStations(mRedLineSubwayStations);
						 isCurrentLineBlueLine = false;
					 }
					 else {
						 stationsScrollerAdapter.setSubwayStations(mBlueLineSubwayStations);
						 isCurrentLineBlueLine = true;
					 }
					 // The scroller redraws its items only after this notification.
					 stationsScrollerAdapter.notifyDataSetChanged();
				 }
				 // Every touch on the switcher is consumed, including down and move, so it never
				 // passes through to the map behind it.
				 return true;
			}
		};
		// Scaling from the top-left corner keeps the HUD placement below exact. The default
		// rotation centre is the middle of the unscaled sprite, so it is multiplied by the same
		// factor to make the button spin in place around its visible middle.
		blue2RedLineSwitcherSprite.setScaleCenter(0, 0);
		blue2RedLineSwitcherSprite.setRotationCenter(blue2RedLineSwitcherSprite.getRotationCenterX() * MAP_SCALE_FACTOR, blue2RedLineSwitcherSprite.getRotationCenterY() * MAP_SCALE_FACTOR);
		blue2RedLineSwitcherSprite.setScale(MAP_SCALE_FACTOR);
		
		
		
		
		// Needs mLangs, the station lists, the fonts and the switcher sprite, all of which are
		// ready at this point.
		drawControlPanel(); //Adds to scene control buttons
		
		// Each line gets fresh sprite and label lists; drawStationsList fills them in the same
		// order as the station lists, blue first and then red, so red markers are attached after
		// blue ones and drawn over them.
		mBlueLineStationsSprites =  new ArrayList<Sprite>();
		mRedLineStationsSprites = new ArrayList<Sprite>();
		
		mBlueLineStationsLabels = new ArrayList<TextView>();
		mRedLineStationsLabels = new ArrayList<TextView>();
		
		//Draw blue line stations
		drawStationsList(true, mBlueLineSubwayStations, mBlueLineStationsLabels, mBlueLineStationsSprites, blueLineSubwayStationTextureRegion, starBlueSubwayStationTextureRegion);
		
		//Draw red line stations
		drawStationsList(false, mRedLineSubwayStations, mRedLineStationsLabels, mRedLineStationsSprites, redLineSubwayStationTextureRegion, starRedSubwayStationTextureRegion);
		
		//Sets sprites references to mapField
		mapField.setBlueLineStationsSprites(mBlueLineStationsSprites);
		// MapField receives the same list objects, so anything it changes in place applies to the
		// sprites and labels this class animates.
		mapField.setRedLineStationsSprites(mRedLineStationsSprites);
		
		// MapField gets the label lists as well, so it can act on labels alongside the markers.
		mapField.setBlueLineStationsLabels(mBlueLineStationsLabels);
		mapField.setRedLineStationsLabels(mRedLineStationsLabels);
		
		// Tells MapField the markers' resting scale, the same value drawStationsList applies.
		mapField.setStationsSpriteScale(STATION_SPRITES_SCALE_FACTOR);
		
		
		
		// A separate HUD holds the switcher so it can sit at the end of the child-scene chain,
		// above the language scroller.
		HUD blue2RedLineSwitcher = new HUD();
		
		blue2RedLineSwitcher.setCamera(mCamera);
		blue2RedLineSwitcher.setTouchAreaBindingOnActionDownEnabled(true);
		blue2RedLineSwitcher.attachChild(blue2RedLineSwitcherSprite);
		
		// Right-aligned: its x is the screen width minus the switcher's scaled width.
		blue2RedLineSwitcher.setX(CAMERA_WIDTH - blue2RedLineSwitcherSprite.getWidthScaled());
		// Vertically centred in the bottom strip: the strip's top edge plus half the leftover
		// height. With an 800 px screen, an 83 px strip and a 60 px scaled button: 717 + (83 -
		// 60)/2 = 728.5.
		blue2RedLineSwitcher.setY((CAMERA_HEIGHT - CONTROL_PANEL_BOTTOM_HEIGHT) +  (CONTROL_PANEL_BOTTOM_HEIGHT - blue2RedLineSwitcherSprite.getHeightScaled()) / 2);	
		// Without registering the sprite as a touch area, its onAreaTouched would never be called.
		blue2RedLineSwitcher.registerTouchArea(blue2RedLineSwitcherSprite);
		
		// langsScrollController exists only after drawControlPanel has run.
		langsScrollController.setChildScene(blue2RedLineSwitcher);
		
		
		// Once a touch area gets a finger-down, the following move and up events go to that same
		// area even if the finger slides off it.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		
		mSubwayStationScene =  new Scene();
		mSubwayStationScene.setBackground(new Background(55, 55, 55));
		
		// The engine shows mScene; the panel, scrollers and switcher are reached through its chain
		// of child scenes.
		return mScene;
	}

	/**
	 * Fills the two line lists in track order. Coordinates are 1:1 map pixels, and each entry's
	 * index is the id used everywhere else. A station counts as having sights only if its sight
	 * list is set; only those entries also get a map file name and exits.
	 */
	private void initStationsList() {
		//localX and localY - values dependent only from map (zoom 1:1)
		
		mBlueLineSubwayStations =  new ArrayList<SubwayStation>();
		mRedLineSubwayStations =  new ArrayList<SubwayStation>();

		//Red line stations 
		SubwayStation station = null;
		
		//0
		station = new SubwayStation();
		// Each station carries both a BE and a LAT name; drawStationLabel and changeLabelsLang
		// choose between them by language id.
		station.setLabelTextBE("\u041a\u0430\u043c\u0435\u043d\u043d\u0430\u044f \u0413\u043e\u0440\u043a\u0430"); //Kamennaja Horka
		station.setLabelTextLAT("Kamiennaja Horka");
		station.setLocalX(185);
		station.setLocalY(480);
		// The label position picks which diagonal corner of the marker the label sits at in
		// setStationLabelPosition.
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//1
		station = new SubwayStation();
		station.setLabelTextBE("\u041a\u0443\u043d\u0446\u0430\u0443\u0448\u0447\u044b\u043d\u0430"); //Kunca\u016D\u0161\u010Dyna
		station.setLabelTextLAT("Kunca\u016d\u0161\u010dyna");
		station.setLocalX(290);
		station.setLocalY(486);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		mRedLineSubwayStations.add(station);
		
		//2
		station = new SubwayStation();
		station.setLabelTextBE("\u0421\u043f\u0430\u0440\u0442\u044b\u045e\u043d\u0430\u044f"); //Sparty\u016Dnaja 
		station.setLabelTextLAT("Sparty\u016dnaja");
		station.setLocalX(447);
		station.setLocalY(463);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//3
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u0443\u0448\u043a\u0456\u043d\u0441\u043a\u0430\u044f");  //Pu\u0161kinskaja
		station.setLabelTextLAT("Pu\u0161kinskaja");
		station.setLocalX(533);
		station.setLocalY(454);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		mRedLineSubwayStations.add(station);
		
		//4
		station = new SubwayStation();
		station.setLabelTextBE("\u041c\u0430\u043b\u0430\u0434\u0437\u0451\u0436\u043d\u0430\u044f"); //Maladzio\u017Enaja
		station.setLabelTextLAT("Maladzio\u017enaja");
		station.setLocalX(675);
		station.setLocalY(475);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//5
		station = new SubwayStation();
		station.setLabelTextBE("\u0424\u0440\u0443\u043d\u0437\u0435\u043d\u0441\u043a\u0430\u044f"); //Frunzienskaja
		station.setLabelTextLAT("Frunzienskaja");
		station.setLocalX(798);
		station.setLocalY(498);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		mRedLineSubwayStations.add(station);
		
		//6
		station = new SubwayStation();
		station.setLabelTextBE("\u041d\u044f\u043c\u0456\u0433\u0430"); //Niamiha(nyamiha)
		station.setLabelTextLAT("Niamiha");
		station.setLocalX(874);
		station.setLocalY(492);			
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		// This entry gets sights, a map file name and exits, so it is drawn with the star marker
		// and a click on it opens SightActivity.
		station.setStationSights(nemigaSights);
		station.setMapFileName("Nemiga_cut_color.png");
		station.setStationExits(nemigaSubwayStationExits);
		mRedLineSubwayStations.add(station);
		
		//7
		station = new SubwayStation();
		// The interchange appears in both lists with the same coordinates and the same sight and
		// exit lists, so two markers, one per colour, are stacked on one spot.
		station.setLabelTextBE("\u041a\u0443\u043f\u0430\u043b\u0430\u045e\u0441\u043a\u0430\u044f / \u041a\u0430\u0441\u0442\u0440\u044b\u0447\u043d\u0456\u0446\u043a\u0430\u044f"); // Kupala\u016Dskaja / Kastry\u010Dnickaja 
		station.setLabelTextLAT("Kupala\u016dskaja / Kastry\u010dnickaja");
		station.setLocalX(918);
		station.setLocalY(529);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		station.setStationSights(oktaybrskaySights);
		station.setMapFileName("octjabrskaja_cut_color.png");
		station.setStationExits(oktaybrskaySubwayStationExits);
		mRedLineSubwayStations.add(station);
		
		//8
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u0435\u0440\u0448\u0430\u043c\u0430\u0439\u0441\u043a\u0430\u044f"); //Pier\u0161amaiskaja
		station.setLabelTextLAT("Pier\u0161amaiskaja");
		station.setLocalX(968);
		station.setLocalY(610);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//9
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u0440\u0430\u043b\u0435\u0442\u0430\u0440\u0441\u043a\u0430\u044f"); //Pralietarskaja
		station.setLabelTextLAT("Pralietarskaja");
		station.setLocalX(1061);
		station.setLocalY(648);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//10
		station = new SubwayStation();
		station.setLabelTextBE("\u0422\u0440\u0430\u043a\u0442\u0430\u0440\u043d\u044b \u0437\u0430\u0432\u043e\u0434"); //Traktarny zavod
		station.setLabelTextLAT("Traktarny zavod");
		station.setLocalX(1229);
		station.setLocalY(651);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//11
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u0430\u0440\u0442\u044b\u0437\u0430\u043d\u0441\u043a\u0430\u044f"); //Partyzanskaja
		station.setLabelTextLAT("Partyzanskaja");
		station.setLocalX(1308);
		station.setLocalY(783);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		mRedLineSubwayStations.add(station);
		
		//12
		station = new SubwayStation();
		station.setLabelTextBE("\u0410\u045e\u0442\u0430\u0437\u0430\u0432\u043e\u0434\u0441\u043a\u0430\u044f"); //A\u016Dtazavodskaja
		station.setLabelTextLAT("A\u016dtazavodskaja");
		station.setLocalX(1424);
		station.setLocalY(854);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		mRedLineSubwayStations.add(station);
		
		//13
		station = new SubwayStation();
		station.setLabelTextBE("\u041c\u0430\u0433\u0456\u043b\u0451\u045e\u0441\u043a\u0430\u044f"); //Mahilio\u016Dskaja
		station.setLabelTextLAT("Mahilio\u016dskaja");
		station.setLocalX(1569);
		station.setLocalY(923);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		mRedLineSubwayStations.add(station);
		
		
		
		//Blue line stations
		
		station = new SubwayStation();
		// Blue line entries are added from one end of the line to the other; the scroller shows
		// them in this order.
		station.setLabelTextBE("\u0423\u0440\u0443\u0447\u0447\u0430"); //Uru\u010D\u010Da
		station.setLabelTextLAT("Uru\u010d\u010da");
		station.setLocalX(1663);
		station.setLocalY(94);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u0411\u0430\u0440\u044b\u0441\u0430\u045e\u0441\u043a\u0456 \u0442\u0440\u0430\u043a\u0442"); //Barysa\u016Dski trakt
		station.setLabelTextLAT("Barysa\u016dski trakt");
		station.setLocalX(1529);
		station.setLocalY(166);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u0423\u0441\u0445\u043e\u0434"); //Uschod
		station.setLabelTextLAT("Uschod");
		station.setLocalX(1443);
		station.setLocalY(206);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		// First blue entry with sights; its marker uses the blue star texture.
		station.setStationSights(vostokSights);
		station.setMapFileName("Vostok_cut_color.png");
		station.setStationExits(vostokSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041c\u0430\u0441\u043a\u043e\u045e\u0441\u043a\u0430\u044f"); //Masko\u016Dskaja
		station.setLabelTextLAT("Masko\u016dskaja");
		station.setLocalX(1299);
		station.setLocalY(274);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u0430\u0440\u043a \u0427\u0430\u043b\u044e\u0441\u043a\u0456\u043d\u0446\u0430\u045e"); //Park \u010Caliuskinca\u016D
		station.setLabelTextLAT("Park \u010caliuskinca\u016d");
		station.setLocalX(1220);
		station.setLocalY(309);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		station.setStationSights(parkCheluskincevSights);
		station.setMapFileName("Park_Chelyuskintsev_cut_color.png");
		station.setStationExits(parkCheluskincevSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u0410\u043a\u0430\u0434\u044d\u043c\u0456\u044f \u041d\u0430\u0432\u0443\u043a"); //Akademija navuk
		station.setLabelTextLAT("Akademija navuk");
		station.setLocalX(1136);
		station.setLocalY(332);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		station.setStationSights(akadeniyNaukSights);
		station.setMapFileName("Akademia_Nayk_cut_color.png");
		station.setStationExits(akadeniyNaukSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u043b\u043e\u0448\u0447\u0430 \u042f\u043a\u0443\u0431\u0430 \u041a\u043e\u043b\u0430\u0441\u0430"); //Plo\u0161\u010Da Jakuba Kolasa
		station.setLabelTextLAT("Plo\u0161\u010da Jakuba Kolasa");
		station.setLocalX(1048);
		station.setLocalY(387);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		station.setStationSights(ploshchaYkubaKolasaSights);
		station.setMapFileName("Yakuba_Kolasa_cut_color.png");
		station.setStationExits(ploshchaYkubaKolasaSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u043b\u043e\u0448\u0447\u0430 \u041f\u0435\u0440\u0430\u043c\u043e\u0433\u0456"); //Plo\u0161\u010Da Pieramohi
		station.setLabelTextLAT("Plo\u0161\u010da Pieramohi");
		station.setLocalX(1000);
		station.setLocalY(459);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		station.setStationSights(ploshchaPobediSights);
		station.setMapFileName("Ploshchad_Pobedy_cut_color.png");
		station.setStationExits(ploshchaPobediSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		// Same interchange as red index 7, as blue index 8; the two entries are separate
		// SubwayStation objects that share the same sight and exit lists.
		station.setLabelTextBE("\u041a\u0443\u043f\u0430\u043b\u0430\u045e\u0441\u043a\u0430\u044f / \u041a\u0430\u0441\u0442\u0440\u044b\u0447\u043d\u0456\u0446\u043a\u0430\u044f"); // Kupala\u016Dskaja / Kastry\u010Dnickaja 
		station.setLabelTextLAT("Kupala\u016dskaja / Kastry\u010dnickaja");
		station.setLocalX(918);
		station.setLocalY(529);
		station.setLabelPosition(LABEL_POSITION_TOP_RIGHT);
		station.setStationSights(oktaybrskaySights);
		station.setMapFileName("octjabrskaja_cut_color.png");
		station.setStationExits(oktaybrskaySubwayStationExits);
		mBlueLineSubwayStations.add(station);

		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u043b\u043e\u0448\u0447\u0430 \u041b\u0435\u043d\u0456\u043d\u0430"); //Plo\u0161\u010Da Lienina
		station.setLabelTextLAT("Plo\u0161\u010da Lienina");
		station.setLocalX(846);
		station.setLocalY(594);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_LEFT);
		station.setStationSights(ploshchLeninaSights);
		station.setMapFileName("Ploshcha_Lenina_cut_color.png");
		station.setStationExits(ploshchLeninaSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u0406\u043d\u0441\u0442\u044b\u0442\u0443\u0442 \u041a\u0443\u043b\u044c\u0442\u0443\u0440\u044b"); //Instytut kultury
		station.setLabelTextLAT("Instytut kultury");
		station.setLocalX(784);
		station.setLocalY(692);
		station.setLabelPosition(LABEL_POSITION_BOTTOM_RIGHT);
		station.setStationSights(institutKulturiSights);
		station.setMapFileName("Institut_kultury_cut_color.png");
		station.setStationExits(institutKulturiSubwayStationExits);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u0413\u0440\u0443\u0448\u0430\u045e\u043a\u0430"); //Hru\u0161a\u016Dka
		station.setLabelTextLAT("Hru\u0161a\u016dka");
		station.setLocalX(641);
		station.setLocalY(681);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041ci\u0445\u0430\u043b\u043e\u0432\u0430"); //Michalova
		station.setLabelTextLAT("Michalova");
		station.setLocalX(541);
		station.setLocalY(778);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		mBlueLineSubwayStations.add(station);
		
		station = new SubwayStation();
		station.setLabelTextBE("\u041f\u044f\u0442\u0440\u043e\u045e\u0448\u0447\u044b\u043d\u0430"); //Piatro\u016D\u0161\u010Dyna
		station.setLabelTextLAT("Piatro\u016d\u0161\u010dyna");
		station.setLocalX(469);
		station.setLocalY(901);
		station.setLabelPosition(LABEL_POSITION_TOP_LEFT);
		mBlueLineSubwayStations.add(station);
	}

	/**
	 * Builds the two language choices with the current language first, so the language scroller's
	 * first item is the language the labels were drawn in.
	 */
	private void initLangsList() {
		mLangs = new ArrayList<Language>();

		Language langBy = new Language();
		// Ids come from the shared constants that the label switch statements test, so a new
		// language needs a case in drawStationLabel, changeLabelsLang and the adapter.
		langBy.setId(LANG_ID_BY);
		// These texts are what the language scroller shows, not label text.
		langBy.setLabelText("Belarussian");
		
		Language langLat = new Language();
		langLat.setId(LANG_ID_LAT);
		langLat.setLabelText("Latin");
		
		
		// Only the order changes here; both entries are always added.
		if(currentLangid == LANG_ID_LAT) {
			mLangs.add(langLat);
			mLangs.add(langBy);
		}
		else {
			mLangs.add(langBy);
			mLangs.add(langLat);
		}
	}

	/**
	 * Lists are declared next to their initialiser but are ordinary instance fields, filled by
	 * initSights and initStationsExits and later handed to station objects.
	 */
	private ArrayList<Sight> nemigaSights;
	private ArrayList<SubwayStationExit> nemigaSubwayStationExits;
	/**
	 * Creates one sight list per station that has extra details. This class never draws these
	 * coordinates; the lists only travel with the stations into SightActivity. A place shared by
	 * several stations is a separate Sight object in each list, so editing one does not change the
	 * others.
	 */
	private void initSights() {
		nemigaSights = new ArrayList<Sight>();
		
		Sight dvorecSporta = new Sight();
		// Each sight has a local label and an English one; which is shown is decided outside this
		// class.
		dvorecSporta.setLabel("Дворец Спорта"); //Palace of sport
		dvorecSporta.setLabelEN("Palace of Sports");
		dvorecSporta.setLocalX(398);
		dvorecSporta.setLocalY(340);
		nemigaSights.add(dvorecSporta);
		
		Sight firstMinskiyChach = new Sight();
		firstMinskiyChach.setLabel("Первый минский храм"); //First minsk church 1,by 
		firstMinskiyChach.setLabelEN("First Minsk church"); 
		firstMinskiyChach.setLocalX(499);
		firstMinskiyChach.setLocalY(456);
		nemigaSights.add(firstMinskiyChach);
		
		
		Sight teatrOperyBoleta = new Sight();
		teatrOperyBoleta.setLabel("Театр оперы и балета"); //Opera and Ballet Theatre 2,by 
		teatrOperyBoleta.setLabelEN("Opera and Ballet Theatre");
		teatrOperyBoleta.setLocalX(867);
		teatrOperyBoleta.setLocalY(194);
		nemigaSights.add(teatrOperyBoleta);
		
		Sight saborSvatogoDuha = new Sight();
		saborSvatogoDuha.setLabel("Собор Святого Духа"); //Holy Spirit Cathedral 3,by
		saborSvatogoDuha.setLabelEN("Holy Spirit Cathedral");
		saborSvatogoDuha.setLocalX(627);
		saborSvatogoDuha.setLocalY(633);			
		nemigaSights.add(saborSvatogoDuha);
		
		Sight chatchPetraPavla = new Sight();
		chatchPetraPavla.setLabel("Церковь Петра и Павла"); //Sts Peter & Paul Church 4,by
		chatchPetraPavla.setLabelEN("Sts Peter & Paul Church");
		chatchPetraPavla.setLocalX(420);
		chatchPetraPavla.setLocalY(654);				
		nemigaSights.add(chatchPetraPavla);
		
		Sight svatodyhovskiyMonostir = new Sight();
		svatodyhovskiyMonostir.setLabel("Монастырь бернардинок"); //Bernardine monastery 5, by translated
		svatodyhovskiyMonostir.setLabelEN(" Bernardine monastery");
		svatodyhovskiyMonostir.setLocalX(627);
		svatodyhovskiyMonostir.setLocalY(633);						
		nemigaSights.add(svatodyhovskiyMonostir);
		
		Sight ratusha = new Sight();
		ratusha.setLabel("Ратуша"); //Town Hall 6, by
		ratusha.setLabelEN("Town Hall");
		ratusha.setLocalX(628);
		ratusha.setLocalY(741);							
		nemigaSights.add(ratusha);
		
		Sight soborDevyMarii = new Sight();
		soborDevyMarii.setLabel("Собор Девы Марии"); //St. Mary's Cathedral 7, by
		soborDevyMarii.setLabelEN("St. Mary's Cathedral");
		soborDevyMarii.setLocalX(553);
		soborDevyMarii.setLocalY(783);								
		nemigaSights.add(soborDevyMarii);
		
		Sight kollegiumIesuitov = new Sight();
		kollegiumIesuitov.setLabel("Коллегиум иезуитов"); //Jesuit collegium 8, by
		kollegiumIesuitov.setLabelEN("Jesuit collegium");
		kollegiumIesuitov.setLocalX(550);
		kollegiumIesuitov.setLocalY(749);									
		nemigaSights.add(kollegiumIesuitov);
		
		Sight kostelBernardincev = new Sight();
		kostelBernardincev.setLabel("Костел Бернардинцев"); //St.Bernard’s Church 9, by
		kostelBernardincev.setLabelEN("St.Bernard’s Church");
		kostelBernardincev.setLocalX(663);
		kostelBernardincev.setLocalY(653);										
		nemigaSights.add(kostelBernardincev);
		
		Sight domMasonov = new Sight();
		domMasonov.setLabel("Дом Масонов"); //Masons' House 10, by translit
		domMasonov.setLabelEN("Masons’ House");
		domMasonov.setLocalX(782);
		domMasonov.setLocalY(614);											
		nemigaSights.add(domMasonov);
		
		Sight dvorecRespubliki = new Sight();
		dvorecRespubliki.setLabel("Дворец Республики"); //Palace of the Republic 11, by
		dvorecRespubliki.setLabelEN("Palace of the Republic");
		dvorecRespubliki.setLocalX(808);
		dvorecRespubliki.setLocalY(755);												
		nemigaSights.add(dvorecRespubliki);
		
		Sight vOv = new Sight();
		vOv.setLabel("Музей ВОВ");   // Museum of WWII
		vOv.setLabelEN("Museum of the Great Patriotic War");
		vOv.setLocalX(908);
		vOv.setLocalY(714);														
		nemigaSights.add(vOv);
		
		Sight domProfsousov = new Sight();
		domProfsousov.setLabel("Дом Профсоюзов"); //Trade Unions' Culture Palace 12, by
		domProfsousov.setLabelEN("Trade Unions' Culture Palace");
		domProfsousov.setLocalX(954);
		domProfsousov.setLocalY(766);															
		nemigaSights.add(domProfsousov);
		
		Sight theatrKupaly = new Sight();
		theatrKupaly.setLabel("Театр им.Янки Купалы"); //Yanka Kupala Theatre
		theatrKupaly.setLabelEN("Yanka Kupala Theatre");
		theatrKupaly.setLocalX(930);
		theatrKupaly.setLocalY(960);															
		nemigaSights.add(theatrKupaly);
		
		Sight ostrovSlez = new Sight();
		ostrovSlez.setLabel("Остров слез"); //Island of tears
		ostrovSlez.setLabelEN("Island of Tears");
		ostrovSlez.setLocalX(342);
		ostrovSlez.setLocalY(255);															
		nemigaSights.add(ostrovSlez);
		
		Sight troickoePredmecte = new Sight();
		troickoePredmecte.setLabel("Троицкое предместье"); //Traetskae Prodmestse
		troickoePredmecte.setLabelEN("Traetskae Prodmestse");
		troickoePredmecte.setLocalX(625);
		troickoePredmecte.setLocalY(371);																
		nemigaSights.add(troickoePredmecte);
		
		Sight ploshchadSvobodi = new Sight();
		ploshchadSvobodi.setLabel("Площадь Свободы"); //Freedom Square
		ploshchadSvobodi.setLabelEN("Freedom Square");
		ploshchadSvobodi.setLocalX(635);
		ploshchadSvobodi.setLocalY(772);																	
		nemigaSights.add(ploshchadSvobodi);
		
		
		
		// Shared by the red and blue entries of the interchange, since both point at this one
		// list.
		oktaybrskaySights = new ArrayList<Sight>();
		
		Sight cerkovPetraPavla = new Sight();
		cerkovPetraPavla.setLabel("Церковь Петра и Павла"); //Sts Peter & Paul Church 1, by
		cerkovPetraPavla.setLabelEN("Sts Peter & Paul Church");
		cerkovPetraPavla.setLocalX(87);
		cerkovPetraPavla.setLocalY(244);
		oktaybrskaySights.add(cerkovPetraPavla);
		
		Sight svatoduhovMonostir = new Sight();
		svatoduhovMonostir.setLabel("Монастырь бернардинок");  //Bernardine monastery 2, by
		svatoduhovMonostir.setLabelEN(" Bernardine monastery");
		svatoduhovMonostir.setLocalX(302);
		svatoduhovMonostir.setLocalY(190);
		oktaybrskaySights.add(svatoduhovMonostir);
		
		Sight kafedralniySobor = new Sight();
		kafedralniySobor.setLabel("Собор Святого Духа"); //Holy Spirit Cathedral 3,by 
		kafedralniySobor.setLabelEN("Holy Spirit Cathedral");
		kafedralniySobor.setLocalX(297);
		kafedralniySobor.setLocalY(218);
		oktaybrskaySights.add(kafedralniySobor);
		
		Sight kastelBernardincev = new Sight();
		kastelBernardincev.setLabel("Костел Бернардинцев"); //St.Bernard’s Church 4,by 
		kastelBernardincev.setLabelEN("St.Bernard’s Church");
		kastelBernardincev.setLocalX(334);
		kastelBernardincev.setLocalY(243);
		oktaybrskaySights.add(kastelBernardincev);
		
		Sight domikMasonov = new Sight();
		domikMasonov.setLabel("Дом масонов"); // Masons' House 5, by
		domikMasonov.setLabelEN("Masons’ House");
		domikMasonov.setLocalX(453);
		domikMasonov.setLocalY(203);
		oktaybrskaySights.add(domikMasonov);
		
		Sight ratushka = new Sight();
		ratushka.setLabel("Ратуша"); // Town Hall by 6
		ratushka.setLabelEN("Town Hall");
		ratushka.setLocalX(297);
		ratushka.setLocalY(334);
		oktaybrskaySights.add(ratushka);
		
		
		Sight soborMarii = new Sight();
		soborMarii.setLabel("Собор Девы Марии"); //St. Mary's Cathedral 7, by
		soborMarii.setLabelEN("St. Mary's Cathedral");
		soborMarii.setLocalX(222);
		soborMarii.setLocalY(373);
		oktaybrskaySights.add(soborMarii);
		
		Sight jiloyDom = new Sight();
		jiloyDom.setLabel("Коллегиум иезуитов"); // Jesuit collegium 8, by
		jiloyDom.setLabelEN("Jesuit collegium");
		jiloyDom.setLocalX(217);
		jiloyDom.setLocalY(336);
		oktaybrskaySights.add(jiloyDom);
	
		
		Sight respublika = new Sight();
		respublika.setLabel("Дворец Республики"); // Palace of the Republic 10, by
		respublika.setLabelEN("Palace of the Republic");
		respublika.setLocalX(474);
		respublika.setLocalY(345);
		oktaybrskaySights.add(respublika);
		
		
		Sight muzeyVOV = new Sight();
		muzeyVOV.setLabel("Музей ВОВ"); // 11
		muzeyVOV.setLabelEN("Museum of the Great Patriotic War");
		muzeyVOV.setLocalX(571);
		muzeyVOV.setLocalY(301);
		oktaybrskaySights.add(muzeyVOV);
		
		
		Sight profsouzovDom = new Sight();
		profsouzovDom.setLabel("Дом Профсоюзов"); // Trade Unions' Culture Palace 12, by
		profsouzovDom.setLabelEN("Trade Unions' Culture Palace");
		profsouzovDom.setLocalX(621);
		profsouzovDom.setLocalY(358);
		oktaybrskaySights.add(profsouzovDom);
		
		
		Sight circ = new Sight();
		circ.setLabel("Белгосцирк"); // Circus 13, by
		circ.setLabelEN("Circus");
		circ.setLocalX(835);
		circ.setLocalY(289);
		oktaybrskaySights.add(circ);
		
		Sight domOficerovi = new Sight();
		domOficerovi.setLabel("Дворец офицеров"); // Central House of Officers 14, by
		domOficerovi.setLabelEN("Central House of Officers");
		domOficerovi.setLocalX(700);
		domOficerovi.setLocalY(433);
		oktaybrskaySights.add(domOficerovi);
		
	
		Sight ploshchaSvobodi = new Sight();
		ploshchaSvobodi.setLabel("Площадь Свободы"); // Freedom Square 15, by
		ploshchaSvobodi.setLabelEN("Freedom Square");
		ploshchaSvobodi.setLocalX(306);
		ploshchaSvobodi.setLocalY(357);
		oktaybrskaySights.add(ploshchaSvobodi);
		
		Sight aleksandrovskiySkver = new Sight();
		aleksandrovskiySkver.setLabel("Александровский сквер"); // Aleksandrovsky Square 16, by
		aleksandrovskiySkver.setLabelEN("Aleksandrovsky Square");
		aleksandrovskiySkver.setLocalX(577);
		aleksandrovskiySkver.setLocalY(493);
		oktaybrskaySights.add(aleksandrovskiySkver);
		
		
		Sight parkKypali = new Sight();
		parkKypali.setLabel("Парк Я.Купалы"); // Yanka Kupala Park 17, by
		parkKypali.setLabelEN("Yanka Kupala Park");
		parkKypali.setLocalX(772);
		parkKypali.setLocalY(121);
		oktaybrskaySights.add(parkKypali);
		
		
		Sight myseyKypali = new Sight();
		myseyKypali.setLabel("Музей Я.Купалы"); // Museum of Yanka Kupala 18, by 
		myseyKypali.setLabelEN("Museum of Yanka Kupala");
		myseyKypali.setLocalX(717);
		myseyKypali.setLocalY(128);
		oktaybrskaySights.add(myseyKypali);
		
		Sight teatrKypali = new Sight();
		teatrKypali.setLabel("Театр Я.Купалы"); // Yanka Kupala Theatre 19, by
		teatrKypali.setLabelEN("Yanka Kupala Theatre");
		teatrKypali.setLocalX(600);
		teatrKypali.setLocalY(544);
		oktaybrskaySights.add(teatrKypali);
		
		Sight hydojestvenniyMusey = new Sight();
		hydojestvenniyMusey.setLabel("Художественный музей"); //National Arts Museum 20, by 
		hydojestvenniyMusey.setLabelEN("National Arts Museum");
		hydojestvenniyMusey.setLocalX(615);
		hydojestvenniyMusey.setLocalY(667);
		oktaybrskaySights.add(hydojestvenniyMusey);
		
		
		Sight museyBrovki = new Sight();
		museyBrovki.setLabel("Музей П.Бровки"); // Literary Museum of P.Brovka 21, by
		museyBrovki.setLabelEN("Literary Museum of P.Brovka");
		museyBrovki.setLocalX(521);
		museyBrovki.setLocalY(676);
		oktaybrskaySights.add(museyBrovki);
		
		Sight museyHistoryAndKalchere = new Sight();
		museyHistoryAndKalchere.setLabel("Музей истории и культуры РБ"); //National Museum of History and Culture 22, by
		museyHistoryAndKalchere.setLabelEN("National Museum of History and Culture");
		museyHistoryAndKalchere.setLocalX(270);
		museyHistoryAndKalchere.setLocalY(871);
		oktaybrskaySights.add(museyHistoryAndKalchere);
		
	
		Sight artGalerey = new Sight();
		artGalerey.setLabel("Арт-галерея"); // Art-gallery 23, by
		artGalerey.setLabelEN("Art-gallery");
		artGalerey.setLocalX(157);
		artGalerey.setLocalY(831);
		oktaybrskaySights.add(artGalerey);
		
		
		Sight museyMilicii = new Sight();
		museyMilicii.setLabel("Музей МВД РБ"); //Museum of the Ministry of Internal Affairs 24, by
		museyMilicii.setLabelEN("Museum of the Ministry of Internal Affairs");
		museyMilicii.setLocalX(100);
		museyMilicii.setLocalY(698);
		oktaybrskaySights.add(museyMilicii);
		
		
		
		// Sights for the blue station that gets the ploshchLenina exit list and map file.
		ploshchLeninaSights = new ArrayList<Sight>();
		
		Sight pishchalovskiyZamok = new Sight();
		pishchalovskiyZamok.setLabel("Пищаловский замок"); // Pischalauski Castle
		pishchalovskiyZamok.setLabelEN("Pischalauski Castle"); 
		pishchalovskiyZamok.setLocalX(328);
		pishchalovskiyZamok.setLocalY(148);
		ploshchLeninaSights.add(pishchalovskiyZamok);
		
		Sight myseyMVD = new Sight();
		myseyMVD.setLabel("Музей МВД РБ"); //Museum of the Ministry of Internal Affairs
		myseyMVD.setLabelEN("Museum of the Ministry of Internal Affairs"); 
		myseyMVD.setLocalX(511);
		myseyMVD.setLocalY(145);
		ploshchLeninaSights.add(myseyMVD);
		
		Sight domPravitelstva = new Sight();
		domPravitelstva.setLabel("Дом Правительства РБ"); //Government House
		domPravitelstva.setLabelEN("Government House"); 
		domPravitelstva.setLocalX(178);
		domPravitelstva.setLocalY(363);
		ploshchLeninaSights.add(domPravitelstva);
		
		
		Sight bGPY = new Sight();
		bGPY.setLabel("БГПУ им. М.Танка"); //BSPU named M.Tank
		bGPY.setLabelEN("BSPU named M.Tank"); 
		bGPY.setLocalX(173);
		bGPY.setLocalY(502);
		ploshchLeninaSights.add(bGPY);
		
		Sight bGY = new Sight();
		bGY.setLabel("БГУ"); //BSU
		bGY.setLabelEN("Belarusian State University"); 
		bGY.setLocalX(274);
		bGY.setLocalY(543);
		ploshchLeninaSights.add(bGY);
		
		Sight kostelSimonaEleny = new Sight();
		kostelSimonaEleny.setLabel("Костел Сымона и Елены"); //Church of SS Simeon and Helena
		kostelSimonaEleny.setLabelEN("Church of SS Simeon and Helena"); 
		kostelSimonaEleny.setLocalX(304);
		kostelSimonaEleny.setLocalY(337);
		ploshchLeninaSights.add(kostelSimonaEleny);
		
		Sight zdanieMetropolitena = new Sight();
		zdanieMetropolitena.setLabel("Управление метрополитена"); //Management of the Minsk Underground Building
		zdanieMetropolitena.setLabelEN("Management of the Minsk Underground Building"); 
		zdanieMetropolitena.setLocalX(318);
		zdanieMetropolitena.setLocalY(495);
		ploshchLeninaSights.add(zdanieMetropolitena);
		
	
		Sight galereyMastactvo = new Sight();
		galereyMastactvo.setLabel("Арт-галерея"); //Art-galery
		galereyMastactvo.setLabelEN("Art-gallery"); 
		galereyMastactvo.setLocalX(571);
		galereyMastactvo.setLocalY(273);
		ploshchLeninaSights.add(galereyMastactvo);
		
		Sight myseyPBrovki = new Sight();
		myseyPBrovki.setLabel("Музей П.Бровки"); //Literary Museum of P.Brovka 
		myseyPBrovki.setLabelEN("Literary Museum of P.Brovka"); 
		myseyPBrovki.setLocalX(932);
		myseyPBrovki.setLocalY(119);
		ploshchLeninaSights.add(myseyPBrovki);
		
		Sight hudojMuzey = new Sight();
		hudojMuzey.setLabel("Художественный музей"); //NATIONAL ARTS MUSEUM
		hudojMuzey.setLabelEN("NATIONAL ARTS MUSEUM"); 
		hudojMuzey.setLocalX(897);
		hudojMuzey.setLocalY(196);
		ploshchLeninaSights.add(hudojMuzey);
		
		Sight museyKultyri = new Sight();
		museyKultyri.setLabel("Музей истории и культуры РБ"); //THE NATIONAL MUSEUM OF CULTURE AND HISTORY 
		museyKultyri.setLabelEN("THE NATIONAL MUSEUM OF CULTURE AND HISTORY "); 
		museyKultyri.setLocalX(678);
		museyKultyri.setLocalY(319);
		ploshchLeninaSights.add(museyKultyri);
		
		Sight vorotaGoroda = new Sight();
		vorotaGoroda.setLabel("Ворота города"); //City's Gates
		vorotaGoroda.setLabelEN("City's Gates"); 
		vorotaGoroda.setLocalX(471);
		vorotaGoroda.setLocalY(691);
		ploshchLeninaSights.add(vorotaGoroda);
		
		
		Sight jdVokzal = new Sight();
		jdVokzal.setLabel("ЖД вокзал"); //Minsk Passazhirsky railway station
		jdVokzal.setLabelEN("Minsk Passazhirsky railway station"); 
		jdVokzal.setLocalX(431);
		jdVokzal.setLocalY(789);
		ploshchLeninaSights.add(jdVokzal);
		
		Sight mihaylovskiySkver = new Sight();
		mihaylovskiySkver.setLabel("Михайловский сквер"); //Michael’s Square 
		mihaylovskiySkver.setLabelEN("Michael\u201ds Square"); 
		mihaylovskiySkver.setLocalX(478);
		mihaylovskiySkver.setLocalY(499);
		ploshchLeninaSights.add(mihaylovskiySkver);
		
	
		Sight stolica = new Sight();
		stolica.setLabel("Площадь Ленина"); //Lenin Square 
		stolica.setLabelEN("Lenin Square"); 
		stolica.setLocalX(273);
		stolica.setLocalY(417);
		ploshchLeninaSights.add(stolica);
		
		
		// Only two entries; the station still gets the star marker, because any non-empty list
		// selects it.
		institutKulturiSights = new ArrayList<Sight>();
		
		Sight museuMedicini = new Sight();
		museuMedicini.setLabel("Музей истории Медицины"); //Museum of the History of the Belarusian Medicine
		museuMedicini.setLabelEN("Museum of the History of the Belarusian Medicine"); 
		museuMedicini.setLocalX(272);
		museuMedicini.setLocalY(480);
		institutKulturiSights.add(museuMedicini);
	
		
		Sight belorusskayHatka = new Sight();
		belorusskayHatka.setLabel("Музей «Белорусская хатка»"); //Museum «Belarusian hut»
		belorusskayHatka.setLabelEN("Museum «Belarusian hut»"); 
		belorusskayHatka.setLocalX(574);
		belorusskayHatka.setLocalY(388);
		institutKulturiSights.add(belorusskayHatka);
		
		
		// Sight list for the blue station with the ploshchaPobedi map file.
		ploshchaPobediSights = new ArrayList<Sight>();
		
		Sight rsdrp = new Sight();
		rsdrp.setLabel("Дом-музей I съезда РСДРП"); //Museum of the First Congress of the Russian Social Democratic Workers' Party
		rsdrp.setLabelEN("Museum of the First Congress of the Russian Social Democratic Workers' Party"); 
		rsdrp.setLocalX(400);
		rsdrp.setLocalY(484);
		ploshchaPobediSights.add(rsdrp);
		
		Sight vechniyOgon = new Sight();
		vechniyOgon.setLabel("Площадь Победы"); //Victory Square 
		vechniyOgon.setLabelEN("Victory Square"); 
		vechniyOgon.setLocalX(530);
		vechniyOgon.setLocalY(442);
		ploshchaPobediSights.add(vechniyOgon);
		
		
		Sight homeIskustv = new Sight();
		homeIskustv.setLabel("Дворец искусств"); //Art Palace  
		homeIskustv.setLabelEN("Art Palace"); 
		homeIskustv.setLocalX(765);
		homeIskustv.setLocalY(286);
		ploshchaPobediSights.add(homeIskustv);
		
		Sight kostelTroici = new Sight();
		kostelTroici.setLabel("Костел Святого Роха"); //Church of Saint Roch  
		kostelTroici.setLabelEN("Church of Saint Roch"); 
		kostelTroici.setLocalX(797);
		kostelTroici.setLocalY(233);
		ploshchaPobediSights.add(kostelTroici);
		
	
		Sight parkGorkogo = new Sight();
		parkGorkogo.setLabel("Парк им. М.Горького"); /*Gorky Park*/  
		parkGorkogo.setLabelEN("Gorky Park"); 
		parkGorkogo.setLocalX(423);
		parkGorkogo.setLocalY(831);
		ploshchaPobediSights.add(parkGorkogo);
		
		Sight cirk = new Sight();
		cirk.setLabel("Белгосцирк"); /*Belarusian State Circus*/ 
		cirk.setLabelEN("Belarusian State Circus"); 
		cirk.setLocalX(215);
		cirk.setLocalY(780);
		ploshchaPobediSights.add(cirk);
		
		
		
		// Sight list for the blue station with the Yakuba_Kolasa map file.
		ploshchaYkubaKolasaSights = new ArrayList<Sight>();
		
		Sight kamarovka = new Sight();
		kamarovka.setLabel("Комаровская площадь"); /*Komarovskaya market square*/ 
		kamarovka.setLabelEN("Komarovskaya market square"); 
		kamarovka.setLocalX(204);
		kamarovka.setLocalY(259);
		ploshchaYkubaKolasaSights.add(kamarovka);
		
		
		Sight filarmoniy = new Sight();
		filarmoniy.setLabel("Филармония"); /*Belarusian State Philharmonic Society*/ 
		filarmoniy.setLabelEN("Belarusian State Philharmonic Society"); 
		filarmoniy.setLocalX(540);
		filarmoniy.setLocalY(607);
		ploshchaYkubaKolasaSights.add(filarmoniy);
		
	
		Sight ploshchaKolasa = new Sight();
		ploshchaKolasa.setLabel("Площадь Якуба Коласа"); /*Yakub Kolas Square*/ 
		ploshchaKolasa.setLabelEN("Yakub Kolas Square"); 
		ploshchaKolasa.setLocalX(464);
		ploshchaKolasa.setLocalY(540);
		ploshchaYkubaKolasaSights.add(ploshchaKolasa);
		
		Sight cum = new Sight();
		cum.setLabel("ЦУМ"); /*Minsk Central Department Store*/ 
		cum.setLabelEN("Minsk Central Department Store"); 
		cum.setLocalX(661);
		cum.setLocalY(429);
		ploshchaYkubaKolasaSights.add(cum);
		
	
		Sight museySovremenogoIskysstva = new Sight();
		museySovremenogoIskysstva.setLabel("Музей современного искусства"); /*Museum of Modern Fine Art*/ 
		museySovremenogoIskysstva.setLabelEN("Museum of Modern Fine Art"); 
		museySovremenogoIskysstva.setLocalX(367);
		museySovremenogoIskysstva.setLocalY(669);
		ploshchaYkubaKolasaSights.add(museySovremenogoIskysstva);
		
	
		Sight museyFiskylturi = new Sight();
		museyFiskylturi.setLabel("Музей физкультуры и спорта"); /*Museum of Physical Culture and Sports*/ 
		museyFiskylturi.setLabelEN("Museum of Physical Culture and Sports"); 
		museyFiskylturi.setLocalX(569);
		museyFiskylturi.setLocalY(422);
		ploshchaYkubaKolasaSights.add(museyFiskylturi);
		
	
		Sight dvorecIskustv = new Sight();
		dvorecIskustv.setLabel("Дворец искусств"); /*Art Palace*/ 
		dvorecIskustv.setLabelEN("Art Palace"); 
		dvorecIskustv.setLocalX(315);
		dvorecIskustv.setLocalY(952);
		ploshchaYkubaKolasaSights.add(dvorecIskustv);
		
		
		Sight kostelRoha = new Sight();
		kostelRoha.setLabel("Костел святого Роха"); /*Church of Saint Roch*/ 
		kostelRoha.setLabelEN("Church of Saint Roch"); 
		kostelRoha.setLocalX(349);
		kostelRoha.setLocalY(899);
		ploshchaYkubaKolasaSights.add(kostelRoha);
		
		
		
		// Sight list for the blue station with the Akademia map file.
		akadeniyNaukSights = new ArrayList<Sight>();
		
	
		Sight okteybr = new Sight();
		okteybr.setLabel("Кинотеатр Октябрь"); /*Cinema October*/ 
		okteybr.setLabelEN("Cinema October"); 
		okteybr.setLocalX(453);
		okteybr.setLocalY(415);
		akadeniyNaukSights.add(okteybr);
		
		Sight akademiyNauk = new Sight();
		akademiyNauk.setLabel("Академия Наук"); /*Академия Наук*/ 
		akademiyNauk.setLabelEN("Academy of Since"); 
		akademiyNauk.setLocalX(538);
		akademiyNauk.setLocalY(553);
		akadeniyNaukSights.add(akademiyNauk);
		
		Sight akademiyIskustv = new Sight();
		akademiyIskustv.setLabel("Академия искусств"); /*Академия искусств*/ 
		akademiyIskustv.setLabelEN("Academy of Arts"); 
		akademiyIskustv.setLocalX(663);
		akademiyIskustv.setLocalY(373);
		akadeniyNaukSights.add(akademiyIskustv);
		

		Sight literaturniyMuseyKolasa = new Sight();
		literaturniyMuseyKolasa.setLabel("Музей Я.Коласа"); /*Yakub Kolas's literary museum*/ 
		literaturniyMuseyKolasa.setLabelEN("YAKUB KOLAS'S LITERARY MUSEUM"); 
		literaturniyMuseyKolasa.setLocalX(623);
		literaturniyMuseyKolasa.setLocalY(627);
		akadeniyNaukSights.add(literaturniyMuseyKolasa);
		
		Sight muzeyDrevneBeloruskoyKylturi = new Sight();
		muzeyDrevneBeloruskoyKylturi.setLabel("Музей Древнебелорусской культуры"); /*Museum of Old Belarusian Culture*/ 
		muzeyDrevneBeloruskoyKylturi.setLabelEN("Ancient Belarusian Culture Museum"); 
		muzeyDrevneBeloruskoyKylturi.setLocalX(755);
		muzeyDrevneBeloruskoyKylturi.setLocalY(855);
		akadeniyNaukSights.add(muzeyDrevneBeloruskoyKylturi);
		
	
		Sight museyBembely = new Sight();
		museyBembely.setLabel("Музей им. А.Бембеля"); /*Museum of A.Bembel*/ 
		museyBembely.setLabelEN("Museum of A.Bembel"); 
		museyBembely.setLocalX(156);
		museyBembely.setLocalY(235);
		akadeniyNaukSights.add(museyBembely);
		
		
		// Sight list for the blue station with the Park_Chelyuskintsev map file.
		parkCheluskincevSights = new ArrayList<Sight>();
		
		Sight ploshchaKalinina = new Sight();
		ploshchaKalinina.setLabel("Площадь Калинина"); /*Kalinin Square*/ 
		ploshchaKalinina.setLabelEN("Kalinin Square"); 
		ploshchaKalinina.setLocalX(233);
		ploshchaKalinina.setLocalY(459);
		parkCheluskincevSights.add(ploshchaKalinina);
		
		Sight bgatu = new Sight();
		bgatu.setLabel("БГАТУ"); /*Belarusian State Agrarian University BSATU*/ 
		bgatu.setLabelEN("Belarusian State Agrarian University BSATU"); 
		bgatu.setLocalX(888);
		bgatu.setLocalY(174);
		parkCheluskincevSights.add(bgatu);
		
		
		Sight parkCheluskincev = new Sight();
		parkCheluskincev.setLabel("Парк Челюскинцев"); /*Park Chelyuskintsev*/ 
		parkCheluskincev.setLabelEN("Park Chelyuskintsev"); 
		parkCheluskincev.setLocalX(649);
		parkCheluskincev.setLocalY(589);
		parkCheluskincevSights.add(parkCheluskincev);
		
		Sight botanicheskiySad = new Sight();
		botanicheskiySad.setLabel("Ботанический сад"); /*Bothanical Garden*/ 
		botanicheskiySad.setLabelEN("Bothanical Garden"); 
		botanicheskiySad.setLocalX(395);
		botanicheskiySad.setLocalY(948);
		parkCheluskincevSights.add(botanicheskiySad);
		
		
		// A single sight is enough for the star marker and for the click to open SightActivity.
		vostokSights = new ArrayList<Sight>();
		
		Sight nationalnayBiblioteka = new Sight();
		nationalnayBiblioteka.setLabel("Национальная библиотека"); /*National Library of Belarus*/ 
		nationalnayBiblioteka.setLabelEN("National Library of Belarus"); 
		nationalnayBiblioteka.setLocalX(386);
		nationalnayBiblioteka.setLocalY(577);
		vostokSights.add(nationalnayBiblioteka);
	}
	
	/**
	 * Each list here is filled by initSights or initStationsExits before initStationsList reads
	 * it; all are null until then.
	 */
	private ArrayList<Sight> oktaybrskaySights;
	private ArrayList<Sight> ploshchLeninaSights;
	private ArrayList<Sight> institutKulturiSights;
	private ArrayList<Sight> ploshchaPobediSights;
	private ArrayList<Sight> ploshchaYkubaKolasaSights;
	private ArrayList<Sight> akadeniyNaukSights;
	
	private ArrayList<Sight> vostokSights;
	private ArrayList<Sight> parkCheluskincevSights;
	
	private ArrayList<SubwayStationExit> ploshchLeninaSubwayStationExits;
	private ArrayList<SubwayStationExit> oktaybrskaySubwayStationExits;
	private ArrayList<SubwayStationExit> institutKulturiSubwayStationExits;
	private ArrayList<SubwayStationExit> ploshchaPobediSubwayStationExits;
	private ArrayList<SubwayStationExit> ploshchaYkubaKolasaSubwayStationExits;
	private ArrayList<SubwayStationExit> akadeniyNaukSubwayStationExits;
	private ArrayList<SubwayStationExit> parkCheluskincevSubwayStationExits;
	private ArrayList<SubwayStationExit> vostokSubwayStationExits;
	
	/**
	 * Builds one exit list per detailed station, each exit as a point on that station's
	 * coordinates. Order in each list is the order of the add calls, and several exits may share
	 * one point.
	 */
	private void initStationsExits() {
		// Exit lists exist only for stations that also have sights and a map file; other stations
		// never call setStationExits.
		nemigaSubwayStationExits = new ArrayList<SubwayStationExit>();
		SubwayStationExit metroNemiga = new SubwayStationExit();
		metroNemiga.setLocalX(561);
		metroNemiga.setLocalY(612);
		nemigaSubwayStationExits.add(metroNemiga);
		
		SubwayStationExit metroNemiga2 = new SubwayStationExit();
		metroNemiga2.setLocalX(527);
		metroNemiga2.setLocalY(562);
		nemigaSubwayStationExits.add(metroNemiga2);
		
		
		oktaybrskaySubwayStationExits = new ArrayList<SubwayStationExit>();
		SubwayStationExit oktaybrskay1 = new SubwayStationExit();
		oktaybrskay1.setLocalX(497);
		oktaybrskay1.setLocalY(493);
		oktaybrskaySubwayStationExits.add(oktaybrskay1);
		
		SubwayStationExit oktaybrskay2 = new SubwayStationExit();
		oktaybrskay2.setLocalX(522);
		oktaybrskay2.setLocalY(527);
		oktaybrskaySubwayStationExits.add(oktaybrskay2);
		
		SubwayStationExit oktaybrskay3 = new SubwayStationExit();
		oktaybrskay3.setLocalX(610);
		oktaybrskay3.setLocalY(396);
		oktaybrskaySubwayStationExits.add(oktaybrskay3);
		
		SubwayStationExit oktaybrskay4 = new SubwayStationExit();
		oktaybrskay4.setLocalX(636);
		oktaybrskay4.setLocalY(436);
		oktaybrskaySubwayStationExits.add(oktaybrskay4);
		
		ploshchLeninaSubwayStationExits = new ArrayList<SubwayStationExit>();
		
		SubwayStationExit metroPloshchaLenina1 = new SubwayStationExit();
		metroPloshchaLenina1.setLocalX(347);
		metroPloshchaLenina1.setLocalY(482);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina1);
		
		SubwayStationExit metroPloshchaLenina2 = new SubwayStationExit();
		metroPloshchaLenina2.setLocalX(345);
		metroPloshchaLenina2.setLocalY(685);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina2);
		
		SubwayStationExit metroPloshchaLenina3 = new SubwayStationExit();
		metroPloshchaLenina3.setLocalX(474);
		metroPloshchaLenina3.setLocalY(707);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina3);
		
		SubwayStationExit metroPloshchaLenina4 = new SubwayStationExit();
		metroPloshchaLenina4.setLocalX(503);
		metroPloshchaLenina4.setLocalY(717);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina4);
		
		SubwayStationExit metroPloshchaLenina5 = new SubwayStationExit();
		metroPloshchaLenina5.setLocalX(470);
		metroPloshchaLenina5.setLocalY(765);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina5);
		
		SubwayStationExit metroPloshchaLenina6 = new SubwayStationExit();
		metroPloshchaLenina6.setLocalX(334);
		metroPloshchaLenina6.setLocalY(730);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina6);
		
		SubwayStationExit metroPloshchaLenina7 = new SubwayStationExit();
		metroPloshchaLenina7.setLocalX(334);
		metroPloshchaLenina7.setLocalY(730);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina7);
		
		SubwayStationExit metroPloshchaLenina8 = new SubwayStationExit();
		metroPloshchaLenina8.setLocalX(334);
		metroPloshchaLenina8.setLocalY(730);
		ploshchLeninaSubwayStationExits.add(metroPloshchaLenina8);
		
		
		institutKulturiSubwayStationExits = new ArrayList<SubwayStationExit>();
		
		SubwayStationExit metroInstitutKulturi = new SubwayStationExit();
		metroInstitutKulturi.setLocalX(438);
		metroInstitutKulturi.setLocalY(535);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi);
		
		SubwayStationExit metroInstitutKulturi2 = new SubwayStationExit();
		metroInstitutKulturi2.setLocalX(427);
		metroInstitutKulturi2.setLocalY(566);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi2);
		
		SubwayStationExit metroInstitutKulturi3 = new SubwayStationExit();
		metroInstitutKulturi3.setLocalX(378);
		metroInstitutKulturi3.setLocalY(538);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi3);
		
		SubwayStationExit metroInstitutKulturi4 = new SubwayStationExit();
		metroInstitutKulturi4.setLocalX(497);
		metroInstitutKulturi4.setLocalY(558);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi4);
		
		SubwayStationExit metroInstitutKulturi5 = new SubwayStationExit();
		metroInstitutKulturi5.setLocalX(498);
		metroInstitutKulturi5.setLocalY(609);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi5);
		
		SubwayStationExit metroInstitutKulturi6 = new SubwayStationExit();
		metroInstitutKulturi6.setLocalX(519);
		metroInstitutKulturi6.setLocalY(650);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi6);
		
		SubwayStationExit metroInstitutKulturi7 = new SubwayStationExit();
		metroInstitutKulturi7.setLocalX(587);
		metroInstitutKulturi7.setLocalY(518);
		institutKulturiSubwayStationExits.add(metroInstitutKulturi7);

		ploshchaPobediSubwayStationExits = new ArrayList<SubwayStationExit>();
		
		SubwayStationExit metroPloshchPobedi = new SubwayStationExit();
		metroPloshchPobedi.setLocalX(526);
		metroPloshchPobedi.setLocalY(399);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi);
		
		SubwayStationExit metroPloshchPobedi2 = new SubwayStationExit();
		metroPloshchPobedi2.setLocalX(564);
		metroPloshchPobedi2.setLocalY(378);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi2);
		
		SubwayStationExit metroPloshchPobedi3 = new SubwayStationExit();
		metroPloshchPobedi3.setLocalX(578);
		metroPloshchPobedi3.setLocalY(465);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi3);
		
		SubwayStationExit metroPloshchPobedi4 = new SubwayStationExit();
		metroPloshchPobedi4.setLocalX(602);
		metroPloshchPobedi4.setLocalY(441);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi4);
		
		SubwayStationExit metroPloshchPobedi5 = new SubwayStationExit();
		metroPloshchPobedi5.setLocalX(656);
		metroPloshchPobedi5.setLocalY(289);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi5);
		
		SubwayStationExit metroPloshchPobedi6 = new SubwayStationExit();
		metroPloshchPobedi6.setLocalX(681);
		metroPloshchPobedi6.setLocalY(305);
		ploshchaPobediSubwayStationExits.add(metroPloshchPobedi6);
		
		
		ploshchaYkubaKolasaSubwayStationExits = new ArrayList<SubwayStationExit>();
		
		SubwayStationExit metroYkubaKolasa = new SubwayStationExit();
		metroYkubaKolasa.setLocalX(428);
		metroYkubaKolasa.setLocalY(512);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa);
		
		SubwayStationExit metroYkubaKolasa2 = new SubwayStationExit();
		metroYkubaKolasa2.setLocalX(444);
		metroYkubaKolasa2.setLocalY(495);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa2);
		
		SubwayStationExit metroYkubaKolasa3 = new SubwayStationExit();
		metroYkubaKolasa3.setLocalX(512);
		metroYkubaKolasa3.setLocalY(572);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa3);
		
		SubwayStationExit metroYkubaKolasa4 = new SubwayStationExit();
		metroYkubaKolasa4.setLocalX(581);
		metroYkubaKolasa4.setLocalY(435);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa4);
		
		SubwayStationExit metroYkubaKolasa5 = new SubwayStationExit();
		metroYkubaKolasa5.setLocalX(626);
		metroYkubaKolasa5.setLocalY(450);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa5);
		
		SubwayStationExit metroYkubaKolasa6 = new SubwayStationExit();
		metroYkubaKolasa6.setLocalX(555);
		metroYkubaKolasa6.setLocalY(464);
		ploshchaYkubaKolasaSubwayStationExits.add(metroYkubaKolasa6);
		
		
				
		akadeniyNaukSubwayStationExits = new ArrayList<SubwayStationExit>();
		SubwayStationExit metroAkadeniyNauk = new SubwayStationExit();
		metroAkadeniyNauk.setLocalX(488);
		metroAkadeniyNauk.setLocalY(459);
		akadeniyNaukSubwayStationExits.add(metroAkadeniyNauk);
		
		SubwayStationExit metroAkadeniyNauk2 = new SubwayStationExit();
		metroAkadeniyNauk2.setLocalX(515);
		metroAkadeniyNauk2.setLocalY(504);
		akadeniyNaukSubwayStationExits.add(metroAkadeniyNauk2);
		
		SubwayStationExit metroAkadeniyNauk3 = new SubwayStationExit();
		metroAkadeniyNauk3.setLocalX(647);
		metroAkadeniyNauk3.setLocalY(443);
		akadeniyNaukSubwayStationExits.add(metroAkadeniyNauk3);
		
		SubwayStationExit metroAkadeniyNauk4 = new SubwayStationExit();
		metroAkadeniyNauk4.setLocalX(636);
		metroAkadeniyNauk4.setLocalY(402);
		akadeniyNaukSubwayStationExits.add(metroAkadeniyNauk4);
		
		
		parkCheluskincevSubwayStationExits = new ArrayList<SubwayStationExit>();
		SubwayStationExit metroParkCheluskincev = new SubwayStationExit();
		metroParkCheluskincev.setLocalX(539);
		metroParkCheluskincev.setLocalY(361);
		parkCheluskincevSubwayStationExits.add(metroParkCheluskincev);
		
		SubwayStationExit metroParkCheluskincev2 = new SubwayStationExit();
		metroParkCheluskincev2.setLocalX(567);
		metroParkCheluskincev2.setLocalY(420);
		parkCheluskincevSubwayStationExits.add(metroParkCheluskincev2);
		
		SubwayStationExit metroParkCheluskincev3 = new SubwayStationExit();
		metroParkCheluskincev3.setLocalX(433);
		metroParkCheluskincev3.setLocalY(416);
		parkCheluskincevSubwayStationExits.add(metroParkCheluskincev3);
		
		SubwayStationExit metroParkCheluskincev4 = new SubwayStationExit();
		metroParkCheluskincev4.setLocalX(451);
		metroParkCheluskincev4.setLocalY(463);
		parkCheluskincevSubwayStationExits.add(metroParkCheluskincev4);
		
		vostokSubwayStationExits = new ArrayList<SubwayStationExit>();
		
		SubwayStationExit metroVostok2 = new SubwayStationExit();
		metroVostok2.setLocalX(679);
		metroVostok2.setLocalY(270);
		vostokSubwayStationExits.add(metroVostok2);
		
		SubwayStationExit metroVostok3 = new SubwayStationExit();
		metroVostok3.setLocalX(583);
		metroVostok3.setLocalY(357);
		vostokSubwayStationExits.add(metroVostok3);
		
		SubwayStationExit metroVostok4 = new SubwayStationExit();
		metroVostok4.setLocalX(569);
		metroVostok4.setLocalY(320);
		vostokSubwayStationExits.add(metroVostok4);
		
		SubwayStationExit metroVostok = new SubwayStationExit();
		metroVostok.setLocalX(697);
		metroVostok.setLocalY(304);
		vostokSubwayStationExits.add(metroVostok);
	}
	
	/**
	 * Lays out the bottom panel: two stretched background strips, the station scroller centred in
	 * the top strip and the language scroller in the bottom strip, each framed by left, centre and
	 * right sprites. It ends by chaining the panel under mScene and the station scroller under the
	 * panel. Needs mScene, the switcher sprite and mLangs to exist first.
	 */
	private void drawControlPanel() {
		// The panel HUD is moved to the top of the panel area, so sprites attached to it use
		// coordinates measured from the panel's top edge.
		controlPanel = new HUD();
		controlPanel.setCamera(mCamera);
		// With action-down binding, a drag that starts on a panel control keeps reaching that
		// control.
		controlPanel.setTouchAreaBindingOnActionDownEnabled(true);
		controlPanel.setX(0);
		controlPanel.setY(CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT);
		
		// Coordinates are HUD-local: the bottom background starts below the top strip, and the HUD
		// itself sits at CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT.
		Sprite panelBackground = new Sprite(0, CONTROL_PANEL_TOP_HEIGHT, controlPanelV2BackgroundTextureRegion, getVertexBufferObjectManager());
		// Scaling from the top-left corner keeps the sprite's placed position. The factors stretch
		// the texture to the full width and to the bottom strip height; on a 480 px screen with a
		// 32 px wide texture, scaleX is 480/32 = 15.
		panelBackground.setScaleCenter(0, 0);
		float panelBackgroundScaleX  = CAMERA_WIDTH / panelBackground.getWidthScaled();
		float panelBackgroundScaleY = CONTROL_PANEL_BOTTOM_HEIGHT / panelBackground.getHeight();
		panelBackground.setScaleX(panelBackgroundScaleX);
		panelBackground.setScaleY(panelBackgroundScaleY);
		
		// Same texture at y 0 stretched to the top strip's height, so together the two sprites
		// cover the whole panel.
		Sprite panelBackground2 = new Sprite(0, 0, controlPanelV2BackgroundTextureRegion, getVertexBufferObjectManager());
		panelBackground2.setScaleCenter(0, 0);
		float panelBackground2ScaleX  = CAMERA_WIDTH / panelBackground2.getWidthScaled();
		float panelBackground2ScaleY = CONTROL_PANEL_TOP_HEIGHT / panelBackground2.getHeight();
		panelBackground2.setScaleX(panelBackground2ScaleX);
		panelBackground2.setScaleY(panelBackground2ScaleY);
		
		// The station scroller takes 80% of the width, centred: on a 480 px screen it is 384 px
		// wide and starts at (480 - 384)/2 = 48.
		float stationsScrollerWidth = Math.round(CAMERA_WIDTH * 0.8);		
		// Starts with the blue list, matching isCurrentLineBlueLine's initial value, and with the
		// device-chosen language.
		stationsScrollerAdapter = new SubwayStationsItemScrollerAdapter(mBlueLineSubwayStations, mFont, vertexBufferObjectManager, currentLangid);
		// Its y is overwritten on the next line; the 80 passed here is the scroller height that
		// the centring arithmetic assumes.
		stationsScrollController = new SelectItemScroller(MapActivity.this, (CAMERA_WIDTH - stationsScrollerWidth) / 2,  (CAMERA_HEIGHT - CONTROL_PANEL_BOTTOM_HEIGHT - CONTROL_PANEL_TOP_HEIGHT), stationsScrollerWidth, 80, mCamera, null, null, null, vertexBufferObjectManager, stationSelectedListener, stationsScrollerAdapter);
		// Placed in screen coordinates, not panel coordinates, since it is a child scene rather
		// than a child of the panel. It is centred in the top strip: with an 800 px screen, strips
		// of 83 and 72: 800 - 83 - 72 + (72 - 80)/2 = 641, so the 80 px scroller overhangs the 72
		// px strip by 4 px on each side.
		stationsScrollController.setY(CAMERA_HEIGHT - CONTROL_PANEL_BOTTOM_HEIGHT - CONTROL_PANEL_TOP_HEIGHT + (CONTROL_PANEL_TOP_HEIGHT - 80) / 2);
			
		// The constructor positions are placeholders; the setX and setY calls below set the final
		// positions relative to the scroller.
		Sprite topPanelLeftSprite = new Sprite(0, CONTROL_PANEL_TOP_HEIGHT, scrollerLeftTextureRegion, getVertexBufferObjectManager());
		Sprite topPanelCenterSprite = new Sprite(topPanelLeftSprite.getWidthScaled(), 0, scrollerCenterTextureRegion, getVertexBufferObjectManager());
		Sprite topPanelRightSprite = new Sprite(topPanelLeftSprite.getWidthScaled() + topPanelCenterSprite.getWidthScaled(), 0, scrollerRightTextureRegion, getVertexBufferObjectManager());
		
		// The left cap ends exactly where the scroller begins, and it is centred vertically in the
		// top strip in panel coordinates.
		topPanelLeftSprite.setX(stationsScrollController.getX() - topPanelLeftSprite.getWidthScaled());
		topPanelLeftSprite.setY((CONTROL_PANEL_TOP_HEIGHT - topPanelLeftSprite.getHeightScaled()) / 2);
		// Scaling around the vertical middle keeps the cap centred in the strip while it is
		// stretched to 2 * MAP_SCALE_FACTOR, for example 1.6 at the minimum factor.
		topPanelLeftSprite.setScaleCenter(0, topPanelLeftSprite.getHeightScaled() / 2);
		topPanelLeftSprite.setScaleY(2 * MAP_SCALE_FACTOR);
		
		// The centre piece starts at the left cap's right edge, which equals the scroller's x, and
		// is stretched horizontally to exactly the scroller width.
		topPanelCenterSprite.setX(topPanelLeftSprite.getX() + topPanelLeftSprite.getWidthScaled());
		topPanelCenterSprite.setY(topPanelLeftSprite.getY());
		topPanelCenterSprite.setScaleCenter(0, topPanelCenterSprite.getHeightScaled() / 2);
		topPanelCenterSprite.setScaleX((stationsScrollerWidth)/ topPanelCenterSprite.getWidthScaled());
		topPanelCenterSprite.setScaleY(2 * MAP_SCALE_FACTOR);


		// The right cap starts at the scroller's right edge; it is not stretched horizontally,
		// only vertically like the other pieces.
		topPanelRightSprite.setX(stationsScrollController.getX() + stationsScrollerWidth);
		topPanelRightSprite.setY(topPanelLeftSprite.getY());
		topPanelRightSprite.setScaleCenter(0, topPanelRightSprite.getHeightScaled() / 2);
		topPanelRightSprite.setScaleY(2 * MAP_SCALE_FACTOR);


		// Backgrounds are attached before the frame pieces so the frames draw on top of them.
		controlPanel.attachChild(panelBackground);
		controlPanel.attachChild(panelBackground2);
		controlPanel.attachChild(topPanelLeftSprite);
		controlPanel.attachChild(topPanelCenterSprite);
		controlPanel.attachChild(topPanelRightSprite);
		
		
		//Lang switcher
		float langsScrollerWidth = Math.round(CAMERA_WIDTH * 0.4);		
		// The language adapter takes no language id; it only lists mLangs.
		langsScrollerAdapter = new LangsItemScrollerAdapter(mLangs, mFont, vertexBufferObjectManager);
		// Centred in the bottom strip's width left over after the switcher and a 20 px gap. With a
		// 480 px screen, a 192 px scroller and a 100 px switcher: (480 - 100 - 20 - 192)/2 = 84.
		langsScrollController = new SelectItemScroller(MapActivity.this, (CAMERA_WIDTH - blue2RedLineSwitcherSprite.getWidthScaled() - 20 - langsScrollerWidth) / 2 , 0, langsScrollerWidth, 80, mCamera, null, null, null, vertexBufferObjectManager, langSelectedListener, langsScrollerAdapter);
		// Screen coordinates again, centred in the bottom strip: 800 - 83 + (83 - 80)/2 gives 718
		// with integer division.
		langsScrollController.setY(CAMERA_HEIGHT - CONTROL_PANEL_BOTTOM_HEIGHT + (CONTROL_PANEL_BOTTOM_HEIGHT - 80) / 2);
		
		// The language scroller hangs under the station scroller; the switcher HUD is hung under
		// it later in onCreateScene, making the chain mScene, panel, station scroller, language
		// scroller, switcher.
		stationsScrollController.setChildScene(langsScrollController);
				
		// Same three-piece frame as the top one; the constructor positions are replaced below.
		Sprite bottomPanelLeftSprite = new Sprite(0, CONTROL_PANEL_BOTTOM_HEIGHT, scrollerLeftTextureRegion, getVertexBufferObjectManager());
		Sprite bottomPanelCenterSprite = new Sprite(bottomPanelLeftSprite.getWidthScaled(), 0, scrollerCenterTextureRegion, getVertexBufferObjectManager());
		Sprite bottomPanelRightSprite = new Sprite(bottomPanelLeftSprite.getWidthScaled() + bottomPanelCenterSprite.getWidthScaled(), 0, scrollerRightTextureRegion, getVertexBufferObjectManager());
		
		// Panel coordinates: the bottom strip begins at CONTROL_PANEL_TOP_HEIGHT, so the y adds
		// that offset before centring the cap in the strip.
		bottomPanelLeftSprite.setX( langsScrollController.getX() - bottomPanelLeftSprite.getWidthScaled());
		bottomPanelLeftSprite.setY(CONTROL_PANEL_TOP_HEIGHT + (CONTROL_PANEL_BOTTOM_HEIGHT - bottomPanelLeftSprite.getHeightScaled()) / 2);
		bottomPanelLeftSprite.setScaleCenter(0, bottomPanelLeftSprite.getHeightScaled() / 2);
		bottomPanelLeftSprite.setScaleY(2 * MAP_SCALE_FACTOR);
		
		bottomPanelCenterSprite.setX( bottomPanelLeftSprite.getX() +  bottomPanelLeftSprite.getWidthScaled());
		bottomPanelCenterSprite.setY(bottomPanelLeftSprite.getY());
		bottomPanelCenterSprite.setScaleCenter(0, bottomPanelCenterSprite.getHeightScaled() / 2);
		// Stretched to exactly the language scroller's width so the caps meet its edges.
		bottomPanelCenterSprite.setScaleX((langsScrollerWidth) / bottomPanelCenterSprite.getWidthScaled());
		bottomPanelCenterSprite.setScaleY(2 * MAP_SCALE_FACTOR);
		

		// Placed at the scroller's right edge, like the top right cap.
		bottomPanelRightSprite.setX( langsScrollController.getX() + langsScrollerWidth);
		bottomPanelRightSprite.setY(bottomPanelLeftSprite.getY());
		bottomPanelRightSprite.setScaleCenter(0, bottomPanelRightSprite.getHeightScaled() / 2);
		bottomPanelRightSprite.setScaleY(2 * MAP_SCALE_FACTOR);
		
		
		controlPanel.attachChild(bottomPanelLeftSprite);
		controlPanel.attachChild(bottomPanelCenterSprite);
		controlPanel.attachChild(bottomPanelRightSprite);
		
		
		// Setting the panel as mScene's child scene draws it over the map; the station scroller is
		// then chained under the panel.
		mScene.setChildScene(controlPanel);
		controlPanel.setChildScene(stationsScrollController);
	}

	/**
	 * Creates one label and one marker per station and adds them to the map sprite, the scene's
	 * touch areas and the given lists, in list order. Stations with a non-empty sight list get the
	 * star texture. Each marker's per-frame update keeps its label attached at the corner named by
	 * the station's label position.
	 */
	private void drawStationsList(boolean isBlueLine, List<SubwayStation> stations, List<TextView> stationsLabels, List<Sprite> stationsSprites, ITextureRegion subwayStationTextureRegion, ITextureRegion starSubwayStationTextureRegion) {
		for(final SubwayStation station: stations) {
			// indexOf returns the first matching position, so each station object must appear only
			// once in its list for the label tag to match the index.
			final TextView label = drawStationLabel(isBlueLine, station, stations.indexOf(station), stationsLabels);
			
			ITextureRegion subwayStationTextureRegionToUse;
			
			// A null list and an empty list both get the plain marker.
			if(station.getStationSights() != null && station.getStationSights().isEmpty() == false) {
				subwayStationTextureRegionToUse = starSubwayStationTextureRegion;
			}
			else {
				subwayStationTextureRegionToUse = subwayStationTextureRegion;
			}
			
			// The sprite is created at the station's map point and then shifted so that point is
			// its centre.
			final Sprite stationSprite = new Sprite(station.getLocalX(), station.getLocalY(), subwayStationTextureRegionToUse, this.getVertexBufferObjectManager()) {
				@Override 
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					 // The station is recorded before the detector sees the event, so a click
					 // fired on this touch's finger-up reads the right station.
					 currentStation = station;
					 
					 clickDetector.onManagedTouchEvent(pSceneTouchEvent);
					 
					 // Move events are not consumed, so a drag that starts on a marker still
					 // reaches the map for panning; down and up events are consumed.
					 return !pSceneTouchEvent.isActionMove();
				}

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					// The label is repositioned every frame from the marker's current scaled size,
					// so it follows zoom changes and the selection pulse.
					super.onManagedUpdate(pSecondsElapsed);

					setStationLabelPosition(label, station, this.getWidthScaled(), this.getHeightScaled());
				}
			};
			
			//Set anchor to center
			stationSprite.setX(stationSprite.getX() - stationSprite.getWidthScaled() / 2);
			// With the setX before it, this centres the sprite on the station point using the
			// unscaled size. The scale call that follows shrinks it around its default centre, so
			// the centre stays on the point; a 40 px marker at localX 185 starts at x 165.
			stationSprite.setY(stationSprite.getY() - stationSprite.getHeightScaled() / 2);
			// Same resting scale that MapField is given and that the selection reset restores.
			stationSprite.setScale(STATION_SPRITES_SCALE_FACTOR);
			
			stationsSprites.add(stationSprite);
			
			// Attached to the map sprite, so the marker moves and scales with the map.
			mapSprite.attachChild(stationSprite);
			// Registered on mScene so front-to-back touch traversal can deliver taps to the
			// marker.
			mScene.registerTouchArea(stationSprite);
		}
	}
	
	/**
	 * Creates a station label in the current language, gives it the line's coloured background,
	 * tags it with its index in the line list and adds it to the map sprite, the scene's touch
	 * areas and the label list. Its position is set later by the marker's update.
	 */
	private TextView drawStationLabel(boolean isBlueLine, final SubwayStation station, int idInStationsCollection, List<TextView> stationsLabels) {
		String labelTextValue = "";
		
		// An id matching neither case leaves the text empty.
		switch (currentLangid) {
			case LANG_ID_BY: 
				labelTextValue =  station.getLabelTextBE();
				break;
			case LANG_ID_LAT:
				labelTextValue = station.getLabelTextLAT();
				break;

			default:
				break;
		}
		
		// Created at 0,0; setStationLabelPosition moves it on the first frame the marker updates.
		TextView labelText =  new TextView(0, 0 , vertexBufferObjectManager, labelTextValue, 27, labelsFont) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Log.v(TAG, "MapActivity labelText onAreaTouched");
				// Same pattern as the marker: record the station, then feed the shared click
				// detector.
				currentStation = station;
				clickDetector.onManagedTouchEvent(pSceneTouchEvent);
				// Only finger-down is consumed; move and up return false, so drags still reach the
				// map.
				return !pSceneTouchEvent.isActionMove() && !pSceneTouchEvent.isActionUp();
			}
		};
		labelText.setPaddings(5, 5, 5, 5);
		
		// The background colour follows the line passed in, not anything stored on the station.
		if(isBlueLine) {
			labelText.setBackground(blueLabelLeftTextureRegion, blueLabelCenterTextureRegion, blueLabelRightTextureRegion);
		}
		else {
			labelText.setBackground(redLabelLeftTextureRegion, redLabelCenterTextureRegion, redLabelRightTextureRegion);
		}
		
		// changeLabelsLang reads this tag back as an Integer to find the label's station, so it
		// must stay the list index.
		labelText.setTag(idInStationsCollection);
		
		// Attached to the map sprite, like the marker, so it moves with the map.
		mapSprite.attachChild(labelText);
		mScene.registerTouchArea(labelText);
		
		stationsLabels.add(labelText);
		
		return labelText;
	}
	
	/**
	 * Puts the label so its corner nearest the marker touches the point on the marker's edge at 45
	 * degrees in the chosen direction. The offset is half the marker's current width or height
	 * divided by sqrt(2): a 25.6 px marker gives 12.8 / 1.414, about 9.05 px in both x and y. The
	 * scale centre is set to that same corner, so scaling the label grows it away from the marker.
	 */
	private void setStationLabelPosition(TextView labelText, SubwayStation station, float stationMarkerWidth, float stationMarkerHeight) {
		float labelX = 0;
		float labelY = 0;
		float labelScaleCenterX = 0;
		float labelScaleCenterY = 0;
		
		switch(station.getLabelPosition()) {
		case LABEL_POSITION_TOP_LEFT:
			 // Top-left: subtracting the label's full width and height leaves its bottom-right
			 // corner at the diagonal point.
			 labelX =  station.getLocalX() - stationMarkerWidth / 2 / FloatMath.sqrt(2) - labelText.getWidth();
			 labelY =  station.getLocalY() - stationMarkerHeight / 2 / FloatMath.sqrt(2) - labelText.getHeight();
			 // The bottom-right corner is the one touching the marker, so it is the fixed point
			 // when the label scales.
			 labelScaleCenterX = labelText.getWidth();
			 labelScaleCenterY = labelText.getHeight();
			 break;
		case LABEL_POSITION_TOP_RIGHT:
			 // Top-right: the label starts right of the diagonal point and ends above it, so its
			 // bottom-left corner touches the marker.
			 labelX =  station.getLocalX() + stationMarkerWidth / 2 / FloatMath.sqrt(2);
			 labelY =  station.getLocalY() - stationMarkerHeight / 2 / FloatMath.sqrt(2) - labelText.getHeight();
			 labelScaleCenterX = 0;
			 labelScaleCenterY = labelText.getHeight();
			 break;
		case LABEL_POSITION_BOTTOM_LEFT:
			 // Bottom-left: the label ends left of the point and starts below it, so its top-right
			 // corner is fixed.
			 labelX = station.getLocalX() - stationMarkerWidth / 2 / FloatMath.sqrt(2) - labelText.getWidth();
			 labelY =  station.getLocalY() + stationMarkerHeight / 2 / FloatMath.sqrt(2);
			 labelScaleCenterX = labelText.getWidth();
			 labelScaleCenterY = 0;
			 break;
		case LABEL_POSITION_BOTTOM_RIGHT:
			 // Bottom-right: the label's top-left corner sits on the diagonal point, so no size is
			 // subtracted.
			 labelX =  station.getLocalX() + stationMarkerWidth / 2 / FloatMath.sqrt(2);
			 labelY =  station.getLocalY() + stationMarkerHeight / 2 / FloatMath.sqrt(2);
			 labelScaleCenterX = 0;
			 labelScaleCenterY = 0;
			 break;
		// An unknown position leaves the label at map point 0,0 with its scale centre at its
		// top-left corner.
		default:
			 break;
		}
		
		labelText.setX(labelX);
		labelText.setY(labelY);
		labelText.setScaleCenter(labelScaleCenterX, labelScaleCenterY);
	}
	
	/**
	 * Root scene; it must be set in onCreateScene before drawControlPanel and drawStationsList,
	 * which attach to it and register touch areas on it.
	 */
	private Scene mScene;
	private Scene mSubwayStationScene;
	
	/**
	 * Rewrites every label's text for the given language id, using each label's tag as the index
	 * into its line's station list. An id matching neither case leaves all labels unchanged.
	 */
	private void changeLabelsLang(int langId) {
		for (TextView label : mBlueLineStationsLabels) {
			switch (langId) {
				case LANG_ID_BY:
					// The tag was stored as an int and comes back as an Object, so it is cast to
					// Integer before being used as an index.
					label.setText(mBlueLineSubwayStations.get((Integer) label.getTag()).getLabelTextBE());
					break;
				case LANG_ID_LAT:
					label.setText(mBlueLineSubwayStations.get((Integer) label.getTag()).getLabelTextLAT());
					break;
	
				default:
					break;
			}
		}
		
		for (TextView label : mRedLineStationsLabels) {
			switch (langId) {
				case LANG_ID_BY:
					label.setText(mRedLineSubwayStations.get((Integer) label.getTag()).getLabelTextBE());
					break;
				case LANG_ID_LAT:
					label.setText(mRedLineSubwayStations.get((Integer) label.getTag()).getLabelTextLAT());
					break;
	
				default:
					break;
			}
		}
	}
	
	
	/**
	 * Runs after MapField changes its zoom. If a station is selected, it replaces that marker's
	 * pulse with one scaled by STATION_SPRITES_SCALE_FACTOR / zoom, so the marker looks the same
	 * size on screen at any zoom.
	 */
	private MapField.IZoomListener zoomListener = new MapField.IZoomListener() {
		
		@Override
		public void zoomPerformed() {
			float mapZoomFactor = mapField.getZoomFactor();
			// Dividing by the zoom cancels a parent scale equal to that factor. At zoom 2 this is
			// 0.4, so the pulse runs from 0.4 to 0.6 in local scale, which is 0.8 to 1.2 on
			// screen.
			float spriteAnimationCorrectionFactor = STATION_SPRITES_SCALE_FACTOR / mapZoomFactor;
			
			// lastSelectedStationId is read as an index into the sprite list of the line it was
			// chosen on, which may differ from the line shown now.
			if(lastSelectedStationId != -1) {
				if(isLastSelectedStationOnBlueLine) {
					// Old modifiers are cleared first; otherwise the new loop would run alongside
					// the old one and the two would fight over the scale.
					mBlueLineStationsSprites.get(lastSelectedStationId).clearEntityModifiers();
					// Each ScaleModifier takes 1 s, so one grow-and-shrink cycle is 2 s, and the
					// loop repeats it with no end.
					mBlueLineStationsSprites.get(lastSelectedStationId).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(1, 1 * spriteAnimationCorrectionFactor,  1.5f * spriteAnimationCorrectionFactor),
							new ScaleModifier(1, 1.5f * spriteAnimationCorrectionFactor,  1 * spriteAnimationCorrectionFactor))
					));	
				}
				else { //Red line
					mRedLineStationsSprites.get(lastSelectedStationId).clearEntityModifiers();
					mRedLineStationsSprites.get(lastSelectedStationId).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(1, 1 * spriteAnimationCorrectionFactor,  1.5f * spriteAnimationCorrectionFactor),
							new ScaleModifier(1, 1.5f * spriteAnimationCorrectionFactor,  1 * spriteAnimationCorrectionFactor))
					));	
				}
				
				
			}
		}
	};
	
	/**
	 * Applies a picked language at once: the station scroller relabels its items and every map
	 * label is rewritten. itemId indexes mLangs, so the display order of languages does not affect
	 * which id is applied.
	 */
	private SelectItemScroller.IOnItemSelectedListener langSelectedListener = new SelectItemScroller.IOnItemSelectedListener() {
		
		@Override
		public void onItemSelected(int itemId, float animationTime) {
			// The adapter needs the new id and then a refresh before its items show the new text.
			stationsScrollerAdapter.setLangId(mLangs.get(itemId).getId());
			stationsScrollerAdapter.notifyDataSetChanged();
			// Map labels are updated separately, because they are not owned by the scroller.
			changeLabelsLang(mLangs.get(itemId).getId());
		}
	};
	
	/**
	 * Handles a pick in the station scroller. It resets the previous selection, asks MapField to
	 * move to the picked station's scaled position over the scroller's animation time, starts a
	 * pulse on the picked marker and records the pick with its line.
	 */
	private SelectItemScroller.IOnItemSelectedListener stationSelectedListener = new SelectItemScroller.IOnItemSelectedListener() {
		@Override
		public void onItemSelected(int itemId, float animationTime) {
			//Calculating scale factor
			 float mapZoomFactor = mapField.getZoomFactor();
			 // Same zoom correction as the zoom listener, computed once for the pulse below.
			 float spriteAnimationCorrectionFactor = STATION_SPRITES_SCALE_FACTOR / mapZoomFactor;
			
			// The previous index is reset on both lines' sprites, because the user may have
			// switched lines since picking it; both line lists hold 14 stations, so the index is
			// in range for either list.
			if(lastSelectedStationId != -1) {
				// Setting the resting scale before clearing the modifiers returns a marker stopped
				// mid-pulse to its normal size.
				mBlueLineStationsSprites.get(lastSelectedStationId).setScale(STATION_SPRITES_SCALE_FACTOR / mapZoomFactor);
				mRedLineStationsSprites.get(lastSelectedStationId).setScale(STATION_SPRITES_SCALE_FACTOR / mapZoomFactor);
				
				mRedLineStationsSprites.get(lastSelectedStationId).clearEntityModifiers();
				mBlueLineStationsSprites.get(lastSelectedStationId).clearEntityModifiers();
			}
			
			//animationTime is sprite animation time, but also time for map animation
			if(isCurrentLineBlueLine) {
				// Map coordinates are scaled to base screen size and rounded, and the time is
				// converted to milliseconds. The first blue station at the 0.8 factor is passed as
				// x round(1663 * 0.8) = 1330, and 0.5 s becomes 500.
				mapField.setSelected(Math.round(mBlueLineSubwayStations.get(itemId).getLocalX() * MAP_SCALE_FACTOR), Math.round(mBlueLineSubwayStations.get(itemId).getLocalY() * MAP_SCALE_FACTOR), 32, 32, Math.round(animationTime * 1000));
			}
			else {
				mapField.setSelected(Math.round(mRedLineSubwayStations.get(itemId).getLocalX() * MAP_SCALE_FACTOR), Math.round(mRedLineSubwayStations.get(itemId).getLocalY() * MAP_SCALE_FACTOR), 32, 32, Math.round(animationTime * 1000));
			}
			
			
			//Start animation for pointer
			
			if(isCurrentLineBlueLine) {
				// The pulse goes on the marker in the list that the scroller shows now, which is
				// the same list the item id indexed for the map move.
				mBlueLineStationsSprites.get(itemId).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1, 1 * spriteAnimationCorrectionFactor,  1.5f * spriteAnimationCorrectionFactor),
						new ScaleModifier(1, 1.5f * spriteAnimationCorrectionFactor,  1 * spriteAnimationCorrectionFactor))
				));	
			}
			else { //Red line
				mRedLineStationsSprites.get(itemId).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1, 1 * spriteAnimationCorrectionFactor,  1.5f * spriteAnimationCorrectionFactor),
						new ScaleModifier(1, 1.5f * spriteAnimationCorrectionFactor,  1 * spriteAnimationCorrectionFactor))
				));	
			}
			
			// Stored together with the line flag so later resets and zoom restarts find the same
			// sprite after a line switch.
			lastSelectedStationId = itemId;
			isLastSelectedStationOnBlueLine = isCurrentLineBlueLine;
		}
	};
	
	/**
	 * Fired by the shared click detector once a marker or label sees a complete click. It opens
	 * the sight screen for currentStation, which the touched marker or label set just before.
	 */
	private ClickDetector.IClickDetectorListener stationClickListener = new ClickDetector.IClickDetectorListener() {
		
		@Override
		public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX,
				float pSceneY) {
			// Stations without a sight list or without a map file name are ignored, so plain
			// stations do nothing when clicked.
			if(currentStation.getStationSights() == null || TextUtils.isEmpty(currentStation.getMapFileName())) 
				return;
			
			
			Intent intent = new Intent(MapActivity.this, SightActivity.class);
			// The whole station object, with its sights, exits and map file name, is passed to
			// SightActivity under STATION_KEY.
			intent.putExtra(STATION_KEY, currentStation);
			startActivity(intent);
		}
	};

	/**
	 * Null until the first touch on a marker or label. Each touch overwrites it before the click
	 * detector runs, so onClick always reads the station under the finger.
	 */
	private SubwayStation currentStation;

}
