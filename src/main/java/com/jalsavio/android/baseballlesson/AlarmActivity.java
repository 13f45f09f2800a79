/*
 * Runs when an alarm fires: it plays a sound, wakes the screen if it is off, and shows a dialog
 * that it then fills with the top headline scraped from a mobile news home page. onCreate builds
 * the dialog and starts a worker thread that runs HtmlParsing4, which parses the first "_rcount"
 * block into the first* fields and then sends an empty message to handler2. On the main thread,
 * handler2 writes the title, press and time into the dialog and loads the thumbnail. When a
 * thumbnail exists, it also starts HTMLParsingHead, which opens the article and may swap in that
 * article's own image. The two buttons both close the dialog and finish; the confirm button also
 * brings up MainActivity.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class AlarmActivity extends Activity {

    Dialog msgDialog;
    Context context;
    /**
     * Assigned in onCreate, then written by handler2 and by the Runnable that HTMLParsingHead
     * posts; being static, each new AlarmActivity replaces them.
     */
    public static ImageView topImage;
    public static TextView topTitle;
    public static TextView topSource;
    /**
     * Static so the next alarm's onCreate can release the player left by the previous one before
     * it creates its own.
     */
    public static MediaPlayer player = null;
    public static MediaPlayer player2 = null;
    private String HTMLStr;
    String url;
    Handler handler ;
    /**
     * The first* fields are written on HtmlParsing4's worker thread before the message to handler2
     * is sent, and read by handleMessage after it arrives.
     */
    String firstImage;
    String firstLink;
    String firstTitle;
    String firstSource;
    String firstSource2;
    /**
     * Shared by both parse methods, each of which overwrites it with the page it has just read.
     */
    private Source source;

    /**
     * Null whenever no lock is held; acquireCpuWakeLock returns early when it is non-null, and
     * releaseCpuLock sets it back to null.
     */
    private static PowerManager.WakeLock sCpuWakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("check","알람왔어~");

        // The application context outlives this activity and is used for Picasso and for
        // PowerManager lookups.
        context = getApplicationContext();

        /* 현재 스레드에서 네트워크 접속을 허용한다. */
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        // HtmlParsing4 and HTMLParsingHead open their URLs on threads of their own, so they do not
        // rest on this policy.
        StrictMode.setThreadPolicy(policy);


        if (player != null) player.release(); // the last alarm's player
        // MediaPlayer.create returns an already prepared player, so start can be called on it
        // directly.
        player = MediaPlayer.create(this, R.raw.complete);

        msgDialog = new Dialog(AlarmActivity.this);
        msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgDialog.setContentView(R.layout.dialog_alarm);
        msgDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //다이얼로그 후면 어둡게 처리 해제~!

        TextView content = (TextView) msgDialog.findViewById(R.id.content);
        player.start();

        content.setText("뉴스속보 \n알람 설정하신 시간입니다 \n확인하러 GoGo~ \n");

        //화면상태 확인
        Log.d("check","화면상태: "+isScreenOn(context));

        if (!isScreenOn(context)) { //false = 화면이 꺼져있는 상태~!
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE resets
            // the user activity timer at release, so the screen stays lit for the normal timeout
            // even though the lock is dropped on the next line.
            acquireCpuWakeLock(context);
            releaseCpuLock();
        }

        // The dialog is shown before any network work starts, so the alarm appears at once and the
        // headline fills in later.
        msgDialog.show();

        Log.d("check","알람왔어~5");

        // HtmlParsing4 reads this URL on its own thread.
        url = "http://m.news.naver.com/home.nhn";
        topImage = (ImageView) msgDialog.findViewById(R.id.imageView1);
        topTitle = (TextView) msgDialog.findViewById(R.id.top_title_view1);
        topSource = (TextView) msgDialog.findViewById(R.id.top_title_view2);

        // Must stay after url and the three views are assigned. The parse reads url, and handler2
        // later writes into topImage, topTitle and topSource.
        // The page is fetched off the main thread; handler2 shows what it found.
        new Thread() {
            public void run() {
                HtmlParsing4(); //파싱 실행!
            }
        }.start();

        Button btnCloseAlarm = (Button) msgDialog.findViewById(R.id.close);
        btnCloseAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // cancel closes the dialog and finish ends the activity, so none of the activity's
                // own UI stays behind.
                msgDialog.cancel();
                finish();
            }
        });

        Button btnShowMain = (Button) msgDialog.findViewById(R.id.confirm);
        btnShowMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                msgDialog.cancel();
                finish();

                // FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task, the
                // activities above it are cleared and it is brought forward rather than stacked
                // again.
                Intent i = new Intent(AlarmActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }


    //top 영역
    private void HtmlParsing4(){

        // Fetches the news home page, reads the first "_rcount" element as the top story, and
        // pulls its link, thumbnail, title, time and press out of it. The strings are reduced to
        // text with a tag-stripping regex before being stored.
        URL nURL=null;
        try {
            nURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        this.HTMLStr = null;
        InputStream html = null;
        try {
            html = nURL.openStream();
        } catch (IOException e) {
            e.printStackTrace();
            return; // no page: the alarm shows without a headline
        }
        try {
            // Jericho parses the page from a UTF-8 reader, so Korean text in the page is decoded
            // correctly.
            source = new Source(new InputStreamReader(html, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        List<Element> box_g = source.getAllElementsByClass("_rcount");

        // The href is site-relative; HTMLParsingHead adds the host in front of it before opening
        // the article.
        String news_link = box_g.get(0).getAllElements("a").get(0).getAttributeValue("href");
        Log.d("check","news_link:"+news_link);


        String news_thumb = "";

        // The thumbnail is detected by searching the raw content text. "NO" is a sentinel, and
        // handler2 swaps in the bundled icon when it sees it.
        if(box_g.get(0).getContent().toString().contains("<img src")){
            news_thumb = box_g.get(0).getAllElements("img").get(0).getAttributeValue("src"); //이미지
        }else{
            news_thumb = "NO"; //이미지가 없을 때
        }

        Log.d("check","news_thumb:"+news_thumb);


        List<Element> news_l = box_g.get(0).getAllElementsByClass("r_news_tx");

        String news_title = news_l.get(0).getAllElementsByClass("r_news_tit").get(0).getContent().toString();
        // Removes simple tags, for example "<b>Title</b>" becomes "Title".
        news_title = news_title.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
        // Entities are mapped to look-alikes rather than decoded, e.g. "&lt;A&gt; B" becomes "[A]
        // B".
        news_title = news_title.replaceAll("&quot;", "`");
        // Apostrophe and double-quote entities become spaces, for example "it&#39;s" becomes "it
        // s".
        news_title = news_title.replaceAll("&#39;", " ");
        news_title = news_title.replaceAll("&#34;", " ");
        news_title = news_title.replaceAll("&#039;", " ");
        news_title = news_title.replaceAll("&lt;", "[");
        news_title = news_title.replaceAll("&gt;", "]");

        String news_time = news_l.get(0).getAllElementsByClass("r_ico_b").get(0).getContent().toString();
        news_time = news_time.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");

        String news_source = news_l.get(0).getAllElementsByClass("r_press").get(0).getContent().toString();
        news_source = news_source.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");

        Log.d("check", "news_title:" + news_title);
        Log.d("check", "news_time:" + news_time);
        Log.d("check", "news_source:" + news_source);


        firstImage = news_thumb;
        firstTitle = news_title;
        // Press and time are joined with two spaces, for example "A" and "B" become "A  B".
        firstSource = news_source+"  "+news_time;
        firstSource2 = news_source;

        firstLink = news_link;

        // The message is sent from a throwaway thread. It still lands on the main looper where
        // handler2 was built, and it carries no payload because handleMessage reads the first*
        // fields.
        new Thread() {
            public void run() {
                Message msg = handler2.obtainMessage();
                handler2.sendMessage(msg);
            }
        }.start();



        Log.d("check","HTMLParsing4-끝");

    }



    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper and
     * may touch views. HTMLParsingHead's network calls run on a thread of their own.
     */
    final Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {

            // Compared against the "NO" sentinel that HtmlParsing4 stores when the top story has
            // no image.
            if(firstImage.equals("NO")){
                topImage.setImageResource(R.drawable.icon_60);
            }else{
                Log.d("check","firstImage: "+firstImage);

                // Picasso loads asynchronously, so the thumbnail appears once it has downloaded.
                Picasso.with(context).load(firstImage).into(topImage);
                // The article is opened only when a thumbnail exists, because its job is to
                // replace that thumbnail with a larger landscape image.
                new Thread() {
                    public void run() {
                        HTMLParsingHead(firstLink);
                    }
                }.start();

            }


            topTitle.setText(firstTitle);
            topSource.setText(firstSource);

        }
    };


    /**
     * Opens the article page and takes the first img element whose data-src is longer than one
     * character. It downloads that image only to compare its width with its height, and replaces
     * topImage only when the image is wider than tall.
     */
    private void HTMLParsingHead(String news_link){

        URL nURL=null;
        // The href from HtmlParsing4 is relative, so the site host is prefixed to it here.
        news_link = "http://m.news.naver.com"+news_link;

        Log.d("check","HTMLParsingHead-url: "+news_link);

        try {
            nURL = new URL(news_link);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        this.HTMLStr = null;
        InputStream html = null;
        try {
            html = nURL.openStream();
        } catch (IOException e) {
            e.printStackTrace();
            return; // no article page: the thumbnail stays
        }
        try {
            source = new Source(new InputStreamReader(html, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        List<Element> box_g = source.getAllElements("img");
        Log.d("check","box_g.size(): "+box_g.size());

        String news_image = "";
        Bitmap imsiImage;

        // 첫 번째 유효한 data-src 이미지만 확인한다
        for(int k= 0; k< box_g.size(); k++) {

            // Images without a data-src, or with one of length one or less, are skipped; the loop
            // stops at the first usable one, whatever its shape.
            news_image = box_g.get(k).getAttributeValue("data-src");
            if(news_image != null) {
                if (news_image.length() > 1) {
                    // The bitmap is used only to measure its shape; Picasso downloads the image
                    // again for display.
                    imsiImage = getRemoteImage(news_image);
                    if (imsiImage == null) break; // not fetched or not an image: the thumbnail stays

                    int width = imsiImage.getWidth(); // 비트맵 이미지의 넓이
                    int height = imsiImage.getHeight(); // 비트맵 이미지의 높이

                    Log.d("check","width:"+width);
                    Log.d("check","height:"+height);

                    // A 640x360 image swaps in; a 360x640 or square image leaves the thumbnail in
                    // place.
                    if(width > height){
                        // Copied to a final local so the anonymous Runnable can capture it.
                        final String landscape = news_image;
                        // Posted to handler2 so that Picasso's into(), which must run on the main
                        // thread, is called there rather than on this worker thread.
                        handler2.post(new Runnable() {
                            public void run() {
                                Picasso.with(context).load(landscape).into(topImage);
                            }
                        });
                    }
                    break;

                } else {
                    Log.d("check", "news_image: " + news_image);
                }
            }else{
                Log.d("check", "news_image: " + news_image);
            }
        }

        Log.d("check","HTMLParsingHead-끝");

    }



    //bitmap 이미지 사용위해
    public Bitmap getRemoteImage(final String aURL) {
        // Downloads the URL over HttpURLConnection and decodes it with BitmapFactory. It returns
        // null when the connection fails or when the bytes cannot be decoded as an image.
        final URL url;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        // The decoder rounds this down to a power of two, 64, so a 1280x720 image decodes to
        // 20x11; that is still enough to tell landscape from portrait.
        options.inSampleSize = 100;
        // RGB_565 uses two bytes per pixel and drops alpha, which is enough for measuring.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        BufferedInputStream bis = null;
        try {
            url = new URL(aURL);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            bis = new BufferedInputStream(conn.getInputStream(), 1024);
        } catch (final IOException e) {
            e.printStackTrace();
            return null; // not fetched
        }
        // decodeStream returns null for data it cannot decode, and HTMLParsingHead treats that
        // like a failed fetch.
        final Bitmap bm = BitmapFactory.decodeStream(bis);
        try {
            bis.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Asks PowerManager whether the screen is currently on; onCreate uses the answer to decide
     * whether to wake the device.
     */
    public static boolean isScreenOn(Context context) { //현재 화면상태를 boolean갑으로 return

        PowerManager pm;
        pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        return pm.isScreenOn();
    }

    /**
     * Does nothing if a lock is already held. Otherwise it creates one lock that both brightens
     * the screen and wakes the device when acquired.
     */
    static void acquireCpuWakeLock(Context context) {

        android.util.Log.e("PushWakeLock", "Acquiring cpu wake lock");
        android.util.Log.e("PushWakeLock", "wake sCpuWakeLock = "+sCpuWakeLock);
        if (sCpuWakeLock != null) {
            return;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        sCpuWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|
                        PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE,
                "hello");

        sCpuWakeLock.acquire();
    }

    /**
     * Calling this when no lock is held does nothing, because of the null check.
     */
    static void releaseCpuLock() {

        android.util.Log.e("PushWakeLock", "Releasing cpu wake lock");
        android.util.Log.e("PushWakeLock", "relase sCpuWakeLock = "+sCpuWakeLock);
        if (sCpuWakeLock != null) {
            sCpuWakeLock.release();
            sCpuWakeLock = null;
        }
    }











}
