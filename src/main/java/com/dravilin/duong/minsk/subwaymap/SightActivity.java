/*
 * Shows one subway station's area map with markers for its sights and exits, a bottom scroller for
 * picking a sight, and a title bar with the station name. AndEngine calls onCreateEngineOptions,
 * onCreateEngine, onCreateResources and onCreateScene in that order. That order lets
 * screen-derived sizes be fixed first, then the station be read from the launching Intent and the
 * textures and fonts loaded, and only then the scene graph be built. The main scene carries the
 * control panel HUD, the sight scroller and the title HUD as a chain of child scenes. Picking a
 * scroller item runs sightSelectedListener, which asks the MapField to focus that sight and moves
 * the red marker onto it.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_EN;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_RU;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.STATION_KEY;

import android.content.Intent;
import android.graphics.Typeface;

import com.dravilin.duong.minsk.subwaymap.component.MapField;
import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.component.TextView;
import com.dravilin.duong.minsk.subwaymap.entity.Sight;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStationExit;
import com.dravilin.duong.minsk.subwaymap.myadapter.SightItemScrollerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SightActivity extends SimpleBaseGameActivity {
	/**
	 * Size of the map texture atlas; the station map asset is loaded into it at 0,0.
	 */
	private static final int MAP_WIDTH = 1024;
	private static final int MAP_HEIGHT = 1024;
	/**
	 * Static, and set from the display size in onCreateEngineOptions before any other lifecycle
	 * method reads it.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;
	/**
	 * Starts in unscaled pixels and is multiplied by MAP_SCALE_FACTOR once in
	 * onCreateEngineOptions, as is TITLE_HEIGHT.
	 */
	private int CONTROL_PANEL_HEIGHT = 100;
	private static float MAP_SCALE_FACTOR;
	private int TITLE_HEIGHT = 90;
	/**
	 * Marker sprites are shown at this fraction of their texture size, scaled about their
	 * bottom-middle point.
	 */
	private static float MARKER_SCALE_FACTOR = 0.6f;

	private static final String TAG = SightActivity.class.getName();

	private Engine mEngine;
	private Camera mCamera;

	private Scene mScene;
	private Scene mSubwayStationScene;

	private HUD controlPanel;
	private Font mFont;
	private Font titleFont;

	private BitmapTextureAtlas minskMapTextureAtlas;
	private ITextureRegion minskMapTextureRegion;
	private BitmapTextureAtlas scrollerTextureAtlas;
	private ITextureRegion scrollerLeftTextureRegion;
	private ITextureRegion scrollerRightTextureRegion;
	private ITextureRegion scrollerCenterTextureRegion;
	private BitmapTextureAtlas controlPanelV2TextureAtlas;
	private ITextureRegion controlPanelV2BackgroundTextureRegion;

	private BitmapTextureAtlas markerTextureAtlas;
	private ITextureRegion sightMarkerTextureRegion;
	private ITextureRegion exitMarkerTextureRegion;
	private ITextureRegion selectedSightTextureRegion;

	private VertexBufferObjectManager vertexBufferObjectManager;
	private Sprite mapSprite;
	private Sprite redMarkerSprite;
	private List<Sprite> sightsSprites;
	private List<Sprite> stationExitsSprites;
	private List<Sight> sights;
	private List<SubwayStationExit> stationExits;
	private MapField mapField;

	private SightItemScrollerAdapter sightScrollerAdapter;
	private SubwayStation station;
	private SelectItemScroller sightsScrollController;

	@Override
	public EngineOptions onCreateEngineOptions() {
		CAMERA_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		CAMERA_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		// The factor is the larger of the width ratio and the ratio of the height left above the
		// unscaled control panel, floored at 0.8. For a 720x1280 display: 720/1024 is about 0.70
		// and 1180/1024 is about 1.152, so the factor is 1.152.
		MAP_SCALE_FACTOR = Math.max((float) CAMERA_WIDTH / MAP_WIDTH, (float) (CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT) / MAP_HEIGHT);
		if (MAP_SCALE_FACTOR < 0.8f) MAP_SCALE_FACTOR = 0.8f;
		// This must come after the factor is computed, because the factor uses the unscaled panel
		// height. With factor 1.152 the panel becomes round(115.2) = 115 and the title becomes
		// round(103.68) = 104.
		CONTROL_PANEL_HEIGHT = Math.round(CONTROL_PANEL_HEIGHT * MAP_SCALE_FACTOR);
		TITLE_HEIGHT = Math.round(TITLE_HEIGHT * MAP_SCALE_FACTOR);
        this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
        		new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		mEngine = new Engine(pEngineOptions);
		return mEngine;
	}

	@Override
	public void onCreateResources() {
		// Must run first: the map asset name below comes from the station read here.
		initStationsList();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		minskMapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), MAP_WIDTH, MAP_HEIGHT, TextureOptions.BILINEAR);
        minskMapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(minskMapTextureAtlas, this, station.getMapFileName(), 0, 0);
        minskMapTextureAtlas.load();
        
        // The three marker images sit side by side at x = 0, 128 and 256 in one 512x128 atlas.
        markerTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        sightMarkerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(markerTextureAtlas, this, "sight_marker_blue.png", 0, 0);
        selectedSightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(markerTextureAtlas, this, "sight_marker_red.png", 128, 0);
        exitMarkerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(markerTextureAtlas, this, "exit_marker.png", 256, 0);
        markerTextureAtlas.load();

        scrollerTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
        scrollerLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_left.png", 0, 0);
        scrollerCenterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_center.png", 18, 0);
        scrollerRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scrollerTextureAtlas, this, "scroller_right.png", 29, 0);
        scrollerTextureAtlas.load();

        controlPanelV2TextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 32, 64, TextureOptions.BILINEAR);
        controlPanelV2BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(controlPanelV2TextureAtlas, this, "panel_background.png", 0, 0);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(controlPanelV2TextureAtlas, this, "panel_background.png", 14, 0);
        controlPanelV2TextureAtlas.load();
        
        // Both font sizes follow the map scale, so text grows with the screen: 32 and 48 times the
        // factor.
        this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32f *  MAP_SCALE_FACTOR);
         this.mFont.load();
         this.titleFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256,
                 Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 48f *  MAP_SCALE_FACTOR);
          this.titleFont.load();
	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		vertexBufferObjectManager = this.getVertexBufferObjectManager();

		this.mScene = new Scene();
		this.mScene.setOnAreaTouchTraversalFrontToBack();
		// Centres the 1024x1024 map horizontally and centres it vertically below the title. On
		// 720x1280 with title 104, x = (720-1024)/2 = -152 and y = (1280-1024-104)/2 = 76.
		mapSprite = new Sprite((CAMERA_WIDTH - MAP_WIDTH) / 2, (CAMERA_HEIGHT - MAP_HEIGHT - TITLE_HEIGHT) / 2, minskMapTextureRegion, getVertexBufferObjectManager());
        
		// Gives MapField the visible band between the title and the control panel: from y =
		// TITLE_HEIGHT, full camera width, height CAMERA_HEIGHT minus both bars.
		mapField = new MapField(this, mScene, MAP_SCALE_FACTOR, 0f, TITLE_HEIGHT, CAMERA_WIDTH, CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT - TITLE_HEIGHT, vertexBufferObjectManager, mapSprite);
        this.mScene.attachChild(mapField);

        // Created off-map until a sight is selected. The scale centre at its bottom middle keeps
        // the marker tip fixed when it is scaled.
        redMarkerSprite = new Sprite(-200f, -200f, selectedSightTextureRegion, getVertexBufferObjectManager());
        redMarkerSprite.setScaleCenter(redMarkerSprite.getWidth() / 2f, redMarkerSprite.getHeight());
        redMarkerSprite.setScale(MARKER_SCALE_FACTOR);

        sightsSprites = new ArrayList<Sprite>();
        // Unlike exits, the sight list is iterated without a null check, so the station must
        // supply one.
        for (Sight sight : sights) {
        	Sprite sightSprite = new Sprite(sight.getLocalX(), sight.getLocalY(), sightMarkerTextureRegion, getVertexBufferObjectManager());
        	// Positions are set at scale 1 so the sprite's bottom middle sits on the sight's map
        	// coordinates. Scaling about that same point afterwards keeps the tip there.
        	sightSprite.setX(sight.getLocalX() - sightSprite.getWidthScaled() / 2f);
        	sightSprite.setY(sight.getLocalY() - sightSprite.getHeightScaled());
        	sightSprite.setScaleCenter(sightSprite.getWidth() / 2f, sightSprite.getHeight());
            sightSprite.setScale(MARKER_SCALE_FACTOR);
        	mapSprite.attachChild(sightSprite);
        	sightsSprites.add(sightSprite);
        }
        
        // The red marker goes last in the list, so MapField receives one more sprite than there
        // are sights.
        sightsSprites.add(redMarkerSprite);
        mapField.setSightsSprites(sightsSprites);
        mapField.setSightsSpriteScale(MARKER_SCALE_FACTOR);
        
        if (stationExits != null) {
        	stationExitsSprites = new ArrayList<Sprite>();
        	for (SubwayStationExit exit : stationExits) {
        		Sprite exitSprite = new Sprite(exit.getLocalX(), exit.getLocalY(), exitMarkerTextureRegion, getVertexBufferObjectManager());
            	exitSprite.setX(exit.getLocalX() - exitSprite.getWidthScaled() / 2f);
            	// Exit markers are centred on their point rather than anchored at the bottom, and
            	// stay at scale 1.
            	exitSprite.setY(exit.getLocalY() - exitSprite.getHeightScaled() / 2f);
           	    mapSprite.attachChild(exitSprite);
            	stationExitsSprites.add(exitSprite);
        	}
        	mapField.setStationExits(stationExitsSprites);
        	mapField.setExitsSpriteScale(1f);
        }
        
        drawControlPanel();
        // Attached after all sight and exit markers, so it is drawn on top of them.
        mapSprite.attachChild(redMarkerSprite);
        // Keeps move and up events going to the touch area that received the down event.
        this.mScene.setTouchAreaBindingOnActionDownEnabled(true);
        
        mSubwayStationScene = new Scene();
        mSubwayStationScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));
        // Must follow drawControlPanel, because the title is hung on the scroller created there.
        drawTitle();
		return this.mScene;
	}

	private void initStationsList() {
		Intent intent = this.getIntent();
		try {
			// Any failure, such as missing extras or a wrong type, is only printed, which leaves
			// station, sights and stationExits null.
			station = (SubwayStation) intent.getExtras().getSerializable(STATION_KEY);
			sights = station.getStationSights();
			stationExits = station.getStationExits();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawControlPanel() {
		controlPanel = new HUD();
		controlPanel.setCamera(this.mCamera);
		controlPanel.setTouchAreaBindingOnActionDownEnabled(true);
		controlPanel.setX(0f);
		controlPanel.setY(CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT);
		
		// The scroller spans 80% of the screen width, for example 576 of 720, which leaves 72 on
		// each side.
		float sightsScrollerWidth = Math.round(CAMERA_WIDTH * 0.8);
		// A Russian default locale selects the Russian sight names; every other language gets
		// English.
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("ru")){
			sightScrollerAdapter = new SightItemScrollerAdapter(sights, mFont, vertexBufferObjectManager, LANG_ID_RU);
		} else {
			sightScrollerAdapter = new SightItemScrollerAdapter(sights, mFont, vertexBufferObjectManager, LANG_ID_EN);
		}
		
		sightsScrollController = new SelectItemScroller(this, (CAMERA_WIDTH - sightsScrollerWidth) / 2f, CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT, sightsScrollerWidth, 80, this.mCamera, null, null,
				null, vertexBufferObjectManager, sightSelectedListener, sightScrollerAdapter);
		
		// Re-centres the fixed 80-pixel scroller vertically in the panel. With panel 115 on a 1280
		// screen: 1165 + 35/2 = 1182 by integer division.
		sightsScrollController.setY(CAMERA_HEIGHT - CONTROL_PANEL_HEIGHT + (CONTROL_PANEL_HEIGHT - 80) / 2);	
		
		Sprite panelBackground = new Sprite(0f, 0f, controlPanelV2BackgroundTextureRegion, getVertexBufferObjectManager());
		panelBackground.setScaleCenter(0, 0);
		// The background is stretched from its top-left corner to the full camera width and panel
		// height.
		float panelBackgroundScaleX =  (CAMERA_WIDTH) / panelBackground.getWidthScaled();
		float panelBackgroundScaleY = (CONTROL_PANEL_HEIGHT) / panelBackground.getHeight();
		panelBackground.setScaleX(panelBackgroundScaleX);
        panelBackground.setScaleY(panelBackgroundScaleY);
		
		Sprite panelLeftSprite = new Sprite(0f, 0f, scrollerLeftTextureRegion, getVertexBufferObjectManager());
		
		Sprite panelCenterSprite = new Sprite(panelLeftSprite.getWidthScaled(), 0f, scrollerCenterTextureRegion, getVertexBufferObjectManager());

		Sprite panelRightSprite = new Sprite(panelLeftSprite.getWidthScaled() + panelCenterSprite.getWidthScaled(), 0f, scrollerRightTextureRegion, getVertexBufferObjectManager());
		
        // The left cap ends where the scroller starts. Its y is measured within the panel,
        // centring it in the panel height.
        panelLeftSprite.setX(sightsScrollController.getX() - panelLeftSprite.getWidthScaled());
        panelLeftSprite.setY((CONTROL_PANEL_HEIGHT - panelLeftSprite.getHeightScaled()) / 2f);
	    panelLeftSprite.setScaleCenter(0, panelLeftSprite.getHeightScaled() / 2f);
		// Only the height is scaled, so the left cap's width still equals its texture width when
		// the centre piece is placed after it.
		panelLeftSprite.setScaleY(2f * MAP_SCALE_FACTOR);		
		
		panelCenterSprite.setX(panelLeftSprite.getX() + panelLeftSprite.getWidthScaled());
		panelCenterSprite.setY(panelLeftSprite.getY());
		panelCenterSprite.setScaleCenter(0, panelCenterSprite.getHeightScaled() / 2f);
		// Stretches the centre piece to exactly the scroller width, so the right cap lands at the
		// scroller's right edge.
		panelCenterSprite.setScaleX(sightsScrollerWidth / panelCenterSprite.getWidthScaled());
		panelCenterSprite.setScaleY(2f * MAP_SCALE_FACTOR);		
		
		panelRightSprite.setX(sightsScrollController.getX() + sightsScrollerWidth);
		panelRightSprite.setY(panelLeftSprite.getY());
		panelRightSprite.setScaleCenter(0, panelRightSprite.getHeightScaled() / 2f);
		panelRightSprite.setScaleY(2f * MAP_SCALE_FACTOR);		

        controlPanel.attachChild(panelBackground);
        controlPanel.attachChild(panelLeftSprite);
        controlPanel.attachChild(panelCenterSprite);
        controlPanel.attachChild(panelRightSprite);
        
        // Forms the chain main scene → control panel → scroller, with the title added later as the
        // scroller's child scene.
        this.mScene.setChildScene(controlPanel);
        controlPanel.setChildScene(sightsScrollController);
	}
	
	private void drawTitle() {
		HUD title = new HUD();
		title.setCamera(this.mCamera);
		title.setTouchAreaBindingOnActionDownEnabled(true);
		title.setX(0f);
		title.setY(0f);
		
		Sprite panelBackground = new Sprite(0f, 0f, controlPanelV2BackgroundTextureRegion, getVertexBufferObjectManager());
		panelBackground.setScaleCenter(0, 0);
		float panelBackgroundScaleX =  (CAMERA_WIDTH) / panelBackground.getWidthScaled();
		float panelBackgroundScaleY = (TITLE_HEIGHT) / panelBackground.getHeight();
		panelBackground.setScaleX(panelBackgroundScaleX);
        panelBackground.setScaleY(panelBackgroundScaleY);
		String titleValue;
        // Uses the same locale test as the scroller: Russian gets the BE label, all other
        // languages the LAT label.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("ru")){
			titleValue = station.getLabelTextBE();
		} else {
			titleValue = station.getLabelTextLAT();
		}
		TextView labelText = new TextView(0f, 0f, vertexBufferObjectManager, titleValue, 27, titleFont);
		labelText.setX((CAMERA_WIDTH - labelText.getWidthScaled()) / 2f);
		labelText.setY((TITLE_HEIGHT - labelText.getHeightScaled()) / 2f);
		// Only text at least as wide as the screen is shrunk, leaving a margin of 20 times the map
		// factor. An 800-wide label on a 720 screen at 1.152 gets scale (720-23.04)/800, about
		// 0.871.
		if (labelText.getWidthScaled() >= CAMERA_WIDTH) {
			labelText.setScale(((CAMERA_WIDTH - 20f * MAP_SCALE_FACTOR) / labelText.getWidthScaled()));
		}
		title.attachChild(panelBackground);
		title.attachChild(labelText);
		sightsScrollController.setChildScene(title);
	}
	
	// Moves the map to the selected sight and places the red marker over it
	private SelectItemScroller.IOnItemSelectedListener sightSelectedListener = new SelectItemScroller.IOnItemSelectedListener() {

		@Override
		public void onItemSelected(int itemId, float flingDuration) {
			// The item id indexes the same sights list the adapter was built from. MapField gets
			// the sight in scaled map pixels, and the fling duration is converted from seconds to
			// milliseconds, so 0.25 becomes 250.
			mapField.setSelected(Math.round(sights.get(itemId).getLocalX() * MAP_SCALE_FACTOR), Math.round(sights.get(itemId).getLocalY() * MAP_SCALE_FACTOR), 32, 32, Math.round(flingDuration * 1000f));
			// The marker is a child of the map sprite, so it takes unscaled map coordinates. Its
			// bottom middle lands on the sight, where the scale centre keeps the tip.
			redMarkerSprite.setX(sights.get(itemId).getLocalX() - redMarkerSprite.getWidth() / 2f);
			redMarkerSprite.setY(sights.get(itemId).getLocalY() - redMarkerSprite.getHeight());
		}
	};
}
