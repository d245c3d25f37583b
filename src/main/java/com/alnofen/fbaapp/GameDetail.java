/*
 * Shows the detail page for one ROM, whose path and title come from the launching Intent. It
 * initialises the emulator through FbaEmu and fills a Gallery with screenshots of that ROM. A
 * two-column grid lists its save-state slots, and a second grid adapter lists its IPS patches,
 * which setupTreeView also arranges into a tree by the path in each patch description. onCreate
 * must run scanSavedImages before initViews, which reads hasImages, and initViews before
 * setupTreeView, whose tree building reads the ipsFiles list that initViews loads. Patch
 * thumbnails share the static bitmapCache, keyed by IPS file path, and onDestroy recycles the
 * entries.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.killer.Log;
import com.androidPRO.kof99evil.R;
import com.alnofen.fba.FbaActivity;
import com.alnofen.fba.FbaEmu;
import com.alnofen.treeview.TreeViewList;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameDetail extends Activity implements DownloadListener {
	private static final String TAG = GameDetail.class.getSimpleName();
	/**
	 * The same set instance goes to both RomTreeAdapter and StripedTreeAdapter, so both see the
	 * same selections.
	 */
	public final Set<Long> checkedPatches = new HashSet<Long>();// indexes of the checked patches
	private static final int[] levelTable = new int[] { 0, 0, 1, 1, 1, 2, 2, 1,
			1, 2, 1, 0, 0, 0, 1, 2, 3, 2, 0, 0, 1, 2, 0, 1, 2, 0, 1 };
	/**
	 * Reallocated on each loadIpsPatches call with one false entry per file in ipsFiles order;
	 * ipsAdapter receives the array that exists when it is built.
	 */
	public static boolean[] patchChecked;
	final boolean showHint = true;
	Button startButton;// 开始游戏按钮
	TextView gameTextView;// 显示rom描述文字
	String romTitle;
	public String romPath;
	final int spacing = 8;

	TextView topbarView;
	TextView titleView;
	Gallery picGallery;
	int gridIndex;
	int scrollIndex;
	/**
	 * A quarter of the screen height in portrait and half otherwise, recomputed on configuration
	 * change; e.g. 1920 px tall in portrait gives 480.
	 */
	int pageHeight;
	/**
	 * recycleBitmaps and onDestroy remove an entry before recycling it, so a later lookup finds
	 * nothing rather than a recycled bitmap.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	/**
	 * Sorted in buildPatchTree; setupTreeView uses each array index as the tree node id, so node i
	 * stands for treeNodes[i].
	 */
	public static IpsFileEntry[] treeNodes;

	private com.alnofen.treeview.TreeItemProvider<Long> treeModel = null;
	RomTreeAdapter treeAdapter;
	private StripedTreeAdapter nodeAdapter;
	private TreeViewList patchTreeView;
	/**
	 * 保存的图片列表
	 */
	List<String> imagePaths = new ArrayList<String>();
	/**
	 * 记录选择的图片索引
	 */
	int selectedIndex = -1;
	/**
	 * True when scanSavedImages matched at least one PNG; it gates gallery selection and the
	 * delete context menu.
	 */
	boolean hasImages;
	RadioGroup stateRadioGroup;
	GridView stateGrid;
	/**
	 * Paths of the existing state files in slot order with missing slots skipped; stateNames is
	 * filled at the same indexes.
	 */
	List<String> stateFilePaths;
	public CheckBox[] checkBoxes;
	/**
	 * Allocated once with 8 entries; only the first stateFilePaths.size() are rewritten on each
	 * load.
	 */
	private String[] stateNames;
	CheckBox applyIpsBox;
	public Drawable checkMark;
	GalleryImageAdapter picAdapter;

	/**
	 * IPS文件列表
	 */
	ArrayList<String> ipsFiles;
	private String[] ipsDescs;
	ThumbnailGridAdapter ipsAdapter;
	ThumbnailGridAdapter stateAdapter;
	final int thumbWidth = 240;
	final int thumbHeight = 120;
	boolean patchTabShown = false;
	List<ListItem> listItems = new ArrayList<ListItem>();
	/** Index in stateFilePaths of the long-pressed save state. */
	int stateIndex;
	/** The patch tree, shown only on the tree tab. */
	View treeContainer;

	static class ListItem {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FbaApplication.getInstance().addActivity(GameDetail.this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.androidPRO.kof99evil.R.layout.game_detail);

		// 获取Intent参数
		Intent intent = getIntent();
		if (null != intent) {
			romPath = intent.getStringExtra("romPath");
			Log.LogStr(romPath);
			romTitle = intent.getStringExtra("romTitle");
			Log.LogStr(romTitle);
		}

		// Runs before the emulator calls below, which read AppConfig.basePath and
		// AppConfig.dataPath.
		AppConfig.initDirs(this);
		// FBA环境初始化
		FbaEmu.soInit(0, AppConfig.basePath, AppConfig.getAppPath(GameDetail.this),
				AppConfig.getBaseName(romPath), AppConfig.dataPath, this);
		FbaEmu.ipsInit(AppConfig.basePath);

		// Must come before initViews, which reads hasImages to choose the first gallery item.
		scanSavedImages();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			pageHeight = dm.heightPixels / 4;
		else
			pageHeight = dm.heightPixels / 2;
		// initViews loads ipsFiles, which buildPatchTree in setupTreeView reads, so this order
		// matters.
		initViews();
		// 树状视图
		setupTreeView();
	}

	/**
	 * Collects PNGs in the screenshot directory whose names start with the ROM base name plus an
	 * underscore; for base name "abc", "abc_1.png" matches but "abcd_1.png" does not. A missing or
	 * unreadable directory leaves the list empty and hasImages false.
	 */
	private void scanSavedImages() {
		String extractedRomName = AppConfig.getBaseName(romPath);
		File filesDir = new File(AppConfig.screenshotDir);
		File[] files = null;
		if (filesDir.exists())
			files = filesDir.listFiles();
		imagePaths.clear();
		int imageCount = 0;
		if (null != files) {
			for (File file : files) {
				String filename = file.getName();
				if (filename.startsWith(extractedRomName + "_")
						&& filename.endsWith(".png")) {
					imagePaths.add(file.getPath().toString());
					imageCount++;
				}
			}
		}
		if (imageCount > 0) {
			hasImages = true;
		} else {
			hasImages = false;
		}
	}

	void initViews() {
		startButton = (Button) findViewById(R.id.btnGameStart);
		startButton.setOnClickListener(new GameDetailPlayListener(GameDetail.this));

		gameTextView = (TextView) findViewById(R.id.tvGameText);

		String extractedRomName = AppConfig.getBaseName(romPath);
		// Joins getRomText fields 1, 5 and 6 as "f1 @ f5(f6)", then field 2, the formatted rom
		// info and the file description, each on its own line.
		String romDesc = FbaEmu.getRomText(extractedRomName, 0, 1)
				+ " @ " + FbaEmu.getRomText(extractedRomName, 0, 5) + "("
				+ FbaEmu.getRomText(extractedRomName, 0, 6) + ")"

				+ "\n" + FbaEmu.getRomText(extractedRomName, 0, 2)

				+ "\n"
				+ AppConfig.formatRomInfo(FbaEmu.getRomInfo(
						extractedRomName, 1))
				+ "\n" + AppConfig.describeRomFile(romPath);

		gameTextView.setText(romDesc);

		topbarView = (TextView) findViewById(R.id.tvTopbar);
		topbarView.setText(com.androidPRO.kof99evil.R.string.fba4);

		titleView = (TextView) findViewById(R.id.tvGameTitle);
		titleView.setText(romTitle);

		picGallery = (Gallery) findViewById(R.id.gamePics);
		picAdapter = new GalleryImageAdapter(this, this);
		picGallery.setAdapter(picAdapter);
		picGallery.setOnItemSelectedListener(new GameDetailSelectListener(this));
		// Starts on the middle image: 5 images select index 2, 4 images select index 1.
		if (hasImages)
			picGallery.setSelection((imagePaths.size() - 1) / 2);

		registerForContextMenu(picGallery);

		checkMark = this.getResources().getDrawable(
				com.androidPRO.kof99evil.R.drawable.image_check);
		stateGrid = (GridView) findViewById(R.id.gridview);
		stateGrid.setNumColumns(2);
		// needed before the tab listener below first runs
		treeContainer = findViewById(R.id.mainTreeView);

		// Both loads must precede the adapters, which take these lists and arrays; loadStates
		// refills stateFilePaths in place so stateAdapter keeps seeing it.
		loadStates();
		loadIpsPatches();

		stateAdapter = new ThumbnailGridAdapter(GameDetail.this,
				stateFilePaths, stateNames, null,
				0);
		stateGrid.setAdapter(stateAdapter);
		stateGrid
				.setOnItemLongClickListener(new GameDetailStateListener(GameDetail.this));

		// Built here but not attached; the grid starts with stateAdapter.
		ipsAdapter = new ThumbnailGridAdapter(GameDetail.this,
				ipsFiles, ipsDescs, patchChecked,
				1);
		stateGrid.setOnItemClickListener(new GameDetailCheckListener(GameDetail.this));
		stateGrid.setOnScrollListener(new GameDetailScrollListener(GameDetail.this));
		applyIpsBox = (CheckBox) findViewById(R.id.cbApplyIPS);
		stateRadioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		stateRadioGroup.setOnCheckedChangeListener(new GameDetailTabListener(GameDetail.this));
		// The change listener is registered first so it runs for this initial selection.
		stateRadioGroup.check(R.id.radioStates);
		if (stateRadioGroup.getCheckedRadioButtonId() == R.id.radioStates) {
			applyIpsBox.setVisibility(View.GONE);
		}
	}

	void loadStates() {
		String extractedRomName = AppConfig.getBaseName(romPath);
		// The list is cleared rather than replaced because stateAdapter holds this same instance.
		if (null == stateFilePaths)
			stateFilePaths = new ArrayList<String>();
		else
			stateFilePaths.clear();

		if (null == stateNames)
			stateNames = new String[8];
		String stateText = (String) this.getResources().getText(
				R.string.state_name);
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");

		// Slots 0 to 7 map to files named base + "." + slot and are labelled from 1; if only slot
		// 3 exists it lands at index 0 with label text + "4:" + its modified time as yy/MM/dd
		// HH:mm:ss.
		for (int i = 0; i < 8; i++) {
			String shotName = AppConfig.statePath
					+ extractedRomName + "." + i + ".png";
			String stateFile = AppConfig.statePath + extractedRomName + "."
					+ i;
			File statefile = new File(stateFile);
			if (statefile.exists()) {
				stateFilePaths.add(stateFile);
				Date now = new Date(statefile.lastModified());
				stateNames[stateFilePaths.size() - 1] = stateText + (i + 1) + ":" + sdf.format(now);
			}
		}
	}

	void refreshStates() {
		loadStates();
	}

	/**
	 * Each patch label is its 1-based position plus the first line of its description, e.g. "1:" +
	 * line; every check flag starts false and checkBoxes starts with null slots.
	 */
	void loadIpsPatches() {
		String extractedRomName = AppConfig.getBaseName(romPath);
		String[] patchDescs = null;
		ipsFiles = FbaEmu.listDatFiles(extractedRomName);
		int patchCount = ipsFiles.size();
		patchChecked = new boolean[patchCount];
		ipsDescs = new String[patchCount];
		checkBoxes = new CheckBox[patchCount];

		for (int i = 0; i < patchCount; i++) {
			patchDescs = FbaEmu
					.getIpsPatchDesc(
							ipsFiles.get(i))
					.split("\\n");
			ipsDescs[i] = (i + 1) + ":" + patchDescs[0];
			patchChecked[i] = false;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean retValue;
		// When hotkeys are on, the key code stored at keyMappings[0][1] starts FbaActivity for
		// this ROM with startMode 0; other keys pass to the default dispatch.
		if (AppConfig.hotkeyEnabled)
			if (event.getKeyCode() == AppConfig.keyMappings[0][1]) {
				Intent intent = new Intent();
				intent.setClass(GameDetail.this, FbaActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("romPath", romPath);
				bundle.putInt("startMode", 0);
				intent.putExtras(bundle);
				// one start for each press: the key-up of that press is only consumed
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					startActivityForResult(intent, 0);
				retValue = true;
			} else
				retValue = super.dispatchKeyEvent(event);
		else
			retValue = super.dispatchKeyEvent(event);

		return retValue;
	}

	/**
	 * 创建树状IPS视图
	 */
	void buildPatchTree() {
		// Each patch becomes one leaf, plus a folder node for every new path prefix above that
		// leaf, at most four levels deep.
		int ipsCount = ipsFiles.size();
		List<String[]> ipsDescLists = new ArrayList<String[]>();
		ArrayList<IpsFileEntry> folders = new ArrayList<IpsFileEntry>();
		// 保存跟路径名和对应ID的Map
		HashMap<String, String> hash = new HashMap<String, String>();
		// 记录每个层中子节点的数量
		int levelCount[] = new int[] { 1, 1, 1, 1 };
		// 从IPS文件描述创建树
		for (int i = 0; i < ipsCount; i++) {
			String ipsDesc = FbaEmu
					.getIpsPatchDesc(
							ipsFiles.get(i));
			// Only text before the first CRLF is the path; "A/B/C\r\nmore" yields segments A, B
			// and C.
			String[] ipsPaths = ipsDesc.split("\r\n")[0].split("/");
			ipsDescLists.add(ipsPaths);
			// 最多只找四层结构
			int level = ipsPaths.length < 4 ? ipsPaths.length : 4;

			// 遍历节点层
			for (int j = 0; j < level; j++) {

				// 每一层都产生一串ID
				String currentID = "";
				// 连接每一节的路径名生成原始ID
				for (int k = 0; k <= j; k++) {
					if (k < j) {
						currentID += ipsPaths[k] + "/";
					} else {
						currentID += ipsPaths[k];
					}
				}
				// 查找是否已经存在
				if (!hash.containsKey(currentID)) {
					// 不包含, 则增加
					hash.put(currentID, levelCount[j] + "");
					// Serial numbers start at 1 and are counted per level across all parents, so
					// the second distinct level-1 prefix gets 2 whatever its parent is.
					levelCount[j]++;

					// For "A/B/C" as the first patch, folder A gets 1 * 10 = 10 and folder A/B
					// gets 1 * 20 = 20.
					if (j != level - 1) {
						// 目录节点ID: 本层序号 * (10 << 层号)
						int idCount = Integer.parseInt(hash.get(currentID))
								* (10 << j);

						IpsFileEntry level1 = new IpsFileEntry(this, false, -1,
								idCount, currentID);

						level1.level = j;
						level1.label = "";
						folders.add(level1);
					}
				}

				if (j != level - 1) {
					continue;// 不是最后一层就继续循环, 最后一层作为叶子节点
				}
				// 叶子节点ID: 各层序号 * (10 << 层号) 之和
				int idCount = 0;
				// Continuing the example, leaf A/B/C gets 1 * 10 + 1 * 20 + 1 * 40 = 70; with more
				// than four segments only the first four count, the fourth being the leaf.
				for (int k = 0; k < level; k++) {
					currentID = "";
					for (int l = 0; l <= k; l++) {
						if (l < k) {
							currentID += ipsPaths[l] + "/";
						} else {
							currentID += ipsPaths[l];
						}
					}
					idCount += Integer.parseInt(hash.get(currentID))
							* (10 << k);
				}
				// The leaf keeps the file index i, while folders use false and -1.
				IpsFileEntry level0 = new IpsFileEntry(this, true, i, idCount,
						currentID);
				level0.level = level - 1;
				// The label is the whole description with doubled CRLFs collapsed into one.
				level0.label = ipsDesc.replace("\r\n\r\n", "\r\n");
				folders.add(level0);

				break;
			}
		}
		// Folders and leaves are copied out in creation order before sorting.
		treeNodes = new IpsFileEntry[folders.size()];
		for (int i = 0; i < treeNodes.length; i++) {
			treeNodes[i] = folders.get(i);
		}
		// The builder below adds nodes in this sorted order, using each node's level, so the sort
		// decides where each node lands in the tree.
		Arrays.sort(treeNodes);
	}

	/**
	 * 设置树状视图
	 */
	void setupTreeView() {
		// Requires ipsFiles to be loaded; the tree nodes are rebuilt from it on every call.
		buildPatchTree();

		treeModelView = (com.alnofen.treeview.TreeViewList) findViewById(R.id.mainTreeView);
		treeModel = new com.alnofen.treeview.InMemoryTreeItemProvider<Long>();

		com.alnofen.treeview.TreeBuilder builder = new com.alnofen.treeview.TreeBuilder(
				treeModel);
		for (int i = 0; i < treeNodes.length; i++) {
			// Nodes are added by array index at their stored level, with the depth of 4 matching
			// the cap in buildPatchTree.
			builder.addNode((long) i, treeNodes[i].level);
		}
		patchTreeView = (TreeViewList) findViewById(R.id.mainTreeView);

		treeAdapter = new RomTreeAdapter(this, this.checkedPatches, treeModel, 4);
		nodeAdapter = new StripedTreeAdapter(this, this.checkedPatches, treeModel,
				4);
		patchTreeView.setAdapter(treeAdapter);
	}

	TreeViewList treeModelView;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Same height rule as onCreate; the gallery is then refreshed.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			pageHeight = dm.heightPixels / 4;
		else
			pageHeight = dm.heightPixels / 2;
		picAdapter.notifyDataSetChanged();
		picGallery.invalidate();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Deletes the gallery image at selectedIndex whichever item was chosen; -1 deletes
		// nothing, and true is returned either way.
		if (hasImages) {
			if (selectedIndex != -1) {
				String delPath = imagePaths.get(selectedIndex);
				File img = new File(delPath);
				if (img.delete()) {
					// Rescanning updates imagePaths and hasImages, so once the last image is gone
					// the delete item is no longer offered.
					scanSavedImages();
					picAdapter.notifyDataSetChanged();
					picGallery.invalidate();
					Toast.makeText(GameDetail.this,
							R.string.delete_success_msg, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(GameDetail.this, R.string.delete_fail_msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Without images no item is added.
		if (hasImages)
			menu.add(R.string.MenuDelImage);
	}

	/**
	 * Covers ipsFiles indexes from start up to but excluding end, so end must not exceed
	 * ipsFiles.size().
	 */
	void recycleBitmaps(int start, int end) {
		Bitmap bitmap;
		for (int i = start; i < end; i++) {
			bitmap = GameDetail.bitmapCache.get(ipsFiles.get(i));
			if (null != bitmap) {
				GameDetail.bitmapCache.remove(ipsFiles.get(i));
				bitmap.recycle();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Screenshots and save states are reread on every resume so files changed while away show
		// up; the middle image is selected again.
		scanSavedImages();
		if (hasImages)
			picGallery.setSelection((imagePaths.size() - 1) / 2);
		picAdapter.notifyDataSetChanged();
		picGallery.invalidate();

		refreshStates();
		stateAdapter.notifyDataSetChanged();
		stateGrid.invalidate();
	}

	@Override
	protected void onDestroy() {
		Bitmap bitmap;
		// Recycles every cached patch bitmap, the same as recycleBitmaps over the whole ipsFiles
		// range.
		int fileCount = ipsFiles.size();
		for (int i = 0; i < fileCount; i++) {
			bitmap = bitmapCache.get(ipsFiles.get(i));
			if (null != bitmap) {
				bitmapCache.remove(ipsFiles.get(i));
				bitmap.recycle();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The download URL is handed to whatever activity handles ACTION_VIEW for it.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * 创建Options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_options_menu, menu);
		// The shared menu resource includes a sorting item, which this page removes.
		menu.removeItem(R.id.sorting);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 准备Options menu
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	/**
	 * Options menu的项目点击事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Every item is reported as handled; exit calls the application's onTerminate directly.
		switch (item.getItemId()) {
		case R.id.setting:
			Intent intent = new Intent();
			intent.setClass(GameDetail.this, OptionAct.class);
			startActivity(intent);
			break;
		case R.id.about:
			Intent intent2 = new Intent();
			intent2.setClass(GameDetail.this, HelpAct.class);
			startActivity(intent2);
			break;
		case R.id.exit:
			FbaApplication.getInstance().onTerminate();
			break;
		default:
			break;
		}

		return true;
	}
}
