/*
 * Copies every file under the assets data folder into an Android PRO/<package name> folder on
 * external storage, then starts the game activity with a ROM path inside that folder. onCreate
 * builds the progress UI in code, reads the package name, creates the folders and calls
 * copyDataFiles, which empties the package folder and starts one copy thread per asset. Each
 * thread posts "over" to the main-thread handler when it ends. Once the number of ended copies
 * equals the number of assets, toActivity launches the next activity and closes this one. The
 * handler also has "jindu" and "clear" cases that drive the progress bar from byte counts.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnofen.fbaapp.GameDetail;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*****
 * 将assets/data下的数据包复制到SD卡，然后启动游戏
 */
public class LargeExDataCopyActivity extends Activity {

	/**
	 * The activity started after copying, and the file name appended to the package folder to form
	 * the romPath extra.
	 */
	private static Class clazz = GameDetail.class;
	private static String erji = "";
	private static String Intentname="kof99p.zip";//启动名称

	private PackageInfo info;
	private String packageName;
	private int versionCode;
	private String[] fileNames;
	private File file1 = null;
	private BufferedInputStream inBuff = null;
	private BufferedOutputStream outBuff = null;
	private InputStream is = null;
	private String trueDataNameHasPath = "";
	private String trueDataName = "";
	private int dataFilenum = 0;
	private int NowCopyFileNum=0;
	private int copiedFileNum = 0;// 已结束复制的数据包个数
	private String romName="合金弹头4";
	private File obbDirFile,sdCard,sdParent,trueObbFile;
	private File[] packageFolderFiles;
	private int totalLength;// 数据包的总长度
	private int progress = 0; // 进度条当前已经完成的进度
	private double percent;// 完成百分比
	private ProgressBar pBar;// 进度条
	private TextView  tv_fileNum,tv_nowFileNum;//数据包的总的个数   当前正在拷贝数据包的个数
	private TextView tv_percent;// 显示百分比
	private Message msg;
	private ProgressBar pb;
	/**
	 * Created on the main thread during construction, so messages from the copy threads are
	 * handled there and the counters need no locking.
	 */
	Handler handler = new Handler() { // 创建
		public void handleMessage(Message msg) {//
			switch ((String) msg.obj) {
			// Each copy thread sends "over" when it ends; the game starts once all have ended.
			case "over":
				if (++copiedFileNum == dataFilenum) {
					toActivity();
				}
				break;
			case "jindu":
				// arg1 is a byte count. Example: progress 250 of totalLength 1000 gives
				// Math.round(25.0) = 25, stored as a double and shown as 25.0%.
				progress += msg.arg1;// 进度条更新
				pBar.setProgress(progress);// 显示进度条
				percent = Math.round(((double) progress) / ((double) totalLength) * 100);
				tv_percent.setText("数据包解压" + percent + "%");// 连接数字和百分比符号,进度条当前进度除以总长度乘以100得到百分比
				// The toast appears only when progress lands exactly on the total.
				if(progress==totalLength){
				Toast.makeText(LargeExDataCopyActivity.this, "数据包解压完成，进行安装", Toast.LENGTH_LONG).show();
				}
				break;
			case "clear":
				pBar.setProgress(1);
				percent=0;
				// arg1 here is the length of the next file; progress restarts from 0 and the shown
				// file counter rises by one. This case has no break and falls into default, which
				// only breaks.
				totalLength = msg.arg1;// 获取总长度
				pBar.setMax(totalLength);// 给对象设置最大值
				progress = 0;// 设置当前进度为0
				tv_nowFileNum.setText("当前正在加载第 " +(++NowCopyFileNum)+ " 个数据包");
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initView());

		// packageName names the per-package folder made below.
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		sdCard = Environment.getExternalStorageDirectory();// 得到SD卡根目录

		File androidProFolder = new File(sdCard, "Android PRO");
		if (!androidProFolder.exists()) {
			Log.d("tag", "androidProFolder.exists()");
			androidProFolder.mkdirs();// 如果SD卡下没有Android PRO文件夹，则生成一个
		}
		Log.d("tag", androidProFolder.getAbsolutePath());
		sdParent = new File(androidProFolder, packageName);
		if (!sdParent.exists()) {
			Log.d("tag", "sdParent.exists()");
			System.out.println(sdParent.mkdirs());// 在Android PRO文件夹下生成存放数据包的文件夹，以包名命名
		}
		Log.d("tag", sdParent.getAbsolutePath());
		// Only an IOException from listing assets or creating files lands here; failures inside
		// the copy threads are logged by each thread.
		try {
			copyDataFiles();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "数据包复制失败", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	private boolean copyDataFiles() throws IOException {
		fileNames = getAssets().list("data");
		// The first asset name becomes both trueDataName and the title passed to the next
		// activity.
		romName=fileNames[0];
		trueDataName = fileNames[0];
		dataFilenum = fileNames.length;
		tv_fileNum.setText("此游戏共 "+dataFilenum+" 个数据包");
		obbDirFile = new File(sdCard.getAbsolutePath()); // 文件存放地址
		File  dataFolder = new File(obbDirFile, "AndroidPro");
		dataFolder.mkdirs();// 生成数据存放文件夹
		
		packageFolderFiles = sdParent.listFiles();
		trueDataNameHasPath = dataFolder.getAbsolutePath() + "//"+ trueDataName;
		Log.e("tag",dataFolder.getAbsolutePath() );
		
			// Clears earlier copies; File.delete removes files and empty folders but leaves
			// non-empty subfolders.
			if (packageFolderFiles != null && packageFolderFiles.length != 0) {// 进入时删除里面所有的文件
				for (int i = 0; i < packageFolderFiles.length; i++) {
					packageFolderFiles[i].delete();
				}
			}
		
			for (int i = 0; i < fileNames.length; i++) {
				// Each asset goes to a file of the same name in the package folder, and the copy
				// thread opens it with FileOutputStream, which replaces any content.
				File file = new File(sdParent, fileNames[i]);
				if (!file.exists()) {
					file.createNewFile();
				}
				
				// Each copy runs on its own thread and this loop does not wait; the handler starts
				// the game when the last copy has ended.
				copyFile(file);
				
			}
			return false;
		
	}
 
	private void toActivity(){
		Intent intent = new Intent(this, clazz);
		Bundle bundle = new Bundle();
		// Example: for the folder .../Android PRO/<package>, romPath is that path plus "/" plus
		// Intentname; finish() keeps back from returning to this screen.
		bundle.putString("romPath", sdParent.getAbsolutePath()+"/"+Intentname);
		bundle.putString("romTitle", romName);
		bundle.putInt("startMode", 0);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
	private void copyFile(File file) {
		new Thread() {
			public void run() {
				InputStream myInput = null;
				FileOutputStream myOutput = null;
				try {
					myOutput = new FileOutputStream(file);
					// The asset path is rebuilt from the destination file name, so the names must
					// match one to one.
					myInput = getAssets().open(
							"data" + "/" + file.getName());
					// Streams 1 MB at a time until read returns -1, so a whole file is never held
					// in memory.
					byte[] buffer = new byte[1024 * 1024];
					int length = myInput.read(buffer, 0, buffer.length);
					while (length != -1) {
						myOutput.write(buffer, 0, length);
						length = myInput.read(buffer, 0, buffer.length);
					}
					Log.d("tag", file.getName() + "cpoy success");
					myOutput.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Streams are closed here, and "over" is still sent after an IOException, so a
					// failed copy also counts toward starting the game.
					if (null != myInput) {
						try {
							myInput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (null != myOutput) {
						try {
							myOutput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Only "over" is sent from here, once the file is closed, so the progress bar
					// and file counter are not updated by copying. Each thread sends its own message.
					Message msg = new Message();
					msg.obj="over";
					handler.sendMessage(msg);
				}
			};
		}.start();
	}
	/**
	 * Builds the layout in code; it must run before copyDataFiles, which writes to tv_fileNum.
	 */
	private LinearLayout initView() {

		tv_fileNum = new TextView(this);
		tv_fileNum.setTextSize(20);
		tv_nowFileNum = new TextView(this);
		tv_nowFileNum.setTextSize(30);
		tv_fileNum.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_nowFileNum.setGravity(Gravity.CENTER_HORIZONTAL);
		pb = new ProgressBar(this);
		LinearLayout.LayoutParams pbParams =new LinearLayout.LayoutParams( 
                LinearLayout.LayoutParams.WRAP_CONTENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT);
		pbParams.gravity = Gravity.CENTER;  
		pb.setLayoutParams(pbParams);
		
		// pbParams is the object pb already holds, so this margin still applies when pb is laid
		// out.
		pbParams.topMargin = 50; 
		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_percent = new TextView(this); // 数字用于显示当前进度百分比
		pBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);// 设置进度条样式为水平进度条
		tv_percent.setGravity(Gravity.CENTER_HORIZONTAL);
		// 进度条的布局样式
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		pBar.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		// 显示布局
		layout.addView(tv_fileNum);
		layout.addView(tv_nowFileNum);
		layout.addView(tv_percent);
		layout.addView(pBar);
		layout.addView(pb);
		return layout;
		 
		
	}
}
