/*
 * Shows a fixed list of seven entries, each linked to an app store page, with an ad banner under
 * it. onCreate saves the action-bar title, onCreateView builds the rows and wires the click
 * handler, and onResume puts the saved title back. A click picks a market URI by row position and
 * starts a view intent; if no app can open it, a toast is shown instead of a crash. The action bar
 * is reached through MainActivity, so this fragment must be hosted by that activity.
 */
package fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.baseballlesson.MainActivity;
import com.jalsavio.android.baseballlesson.R;

import common.ListAdapter;
import common.ListItem;

import java.util.ArrayList;

public class Menu_04 extends SherlockFragment {
    /**
     * Built anew in each onCreateView; the click handler indexes into it by position.
     */
    ArrayList<ListItem> aryItem;
    /**
     * Title captured in onCreate, before any subtitle is appended, so that onResume can restore
     * it.
     */
    String title;
    /**
     * Root view from onCreateView, kept so that getGoogleBanner2 can look up the ad view.
     */
    View v;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, which needs the host activity's action bar to exist
        // already.
        title = (String) getActionBar().getTitle();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container,
                             Bundle savedInstanceState) {
        v = inflater
                .inflate(R.layout.list_basic_02, container, false);



        aryItem = new ArrayList<ListItem>(); // list_xml 배열

        // Row order here must match the switch cases below: position 0 is the first add and
        // position 6 the last.
        aryItem.add(new ListItem(R.drawable.icon_flash,"Flash Light",R.drawable.empty));
        aryItem.add(new ListItem(R.drawable.icon_voice,"Voice Recorder  ",R.drawable.empty));
        aryItem.add(new ListItem(R.drawable.icon_callrec,"Call Recorder ",R.drawable.empty));

        aryItem.add(new ListItem(R.drawable.icon_song50,"노래방 번호찾기 ",R.drawable.empty));
        aryItem.add(new ListItem(R.drawable.icon_address,"새주소 도로명 찾기 ",R.drawable.empty));
        aryItem.add(new ListItem(R.drawable.icon_100,"Flash Alert ",R.drawable.empty));
        aryItem.add(new ListItem(R.drawable.icon_baseball,"프로야구 라이브 2015",R.drawable.empty));


        // Each row uses list_cell_non_accessory, whose image and text ids ListAdapter looks up.
        ListAdapter la = new ListAdapter(getActivity(),
                R.layout.list_cell_non_accessory, aryItem);
        ListView lv = (ListView) v.findViewById(R.id.list);

        lv.setAdapter(la);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,final View view,
                                    int position, long id) {

                SherlockFragment mContent = null;
                // 모든 항목이 마켓으로 이동하므로 프래그먼트 교체는 하지 않음
                boolean chk = false;


                // position equals the index in aryItem, so tapping the fourth row gives 3 and runs
                // case 3.
                switch(position){
                    case 0:
                        // startActivity throws ActivityNotFoundException when nothing handles
                        // market URIs; the catch turns that into a toast.
                        try {
                            // Uri.parse does no checking, so a malformed string only fails when
                            // startActivity runs.
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.flashlight");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.voicerecordinglite");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.callrecording3");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.searchsong");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.address");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.callflicker");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        try {
                            Uri uri = Uri.parse("market://details?id=com.jalsavio.android.baseballmaster");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            it.setData(uri);
                            startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Not reached while the list holds seven rows; adding a row needs a new case.
                    default:
                        break;
                }

                if (chk) {
                    // update the main content by replacing fragments
                    FragmentTransaction ft = getFragmentManager()
                            .beginTransaction();
                    ft.replace(R.id.content_frame, mContent);
                    ft.addToBackStack(null);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();

                    appendSubTitle(aryItem.get(position).getSubject());

                } else {
                    Log.e("MainActivity", "Error in creating fragment");
                }
            }

        });


        // Makes the root view focusable and focused so that it can take key events.
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        // Must run after inflation, since the banner is found inside v.
        getGoogleBanner2();

        return v;

    }

    //구글 애드배너
    private void getGoogleBanner2() {
        // Loads a banner into the AdView with id mainLayout; the request marks the emulator and
        // one listed device as test devices so that they get test ads.
        AdView adView = (AdView) v.findViewById(R.id.mainLayout);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        Log.v("menu", "title ::: "+title);

        // Restores the title saved in onCreate, undoing any subtitle appended while this screen
        // was away.
        getActionBar().setTitle(title);
        super.onResume();
    }

    private ActionBar getActionBar() {
        // Casts the host to MainActivity; any other host throws ClassCastException.
        return ((MainActivity) getActivity()).getSupportActionBar();
    }

    private void appendSubTitle(String subTitle) {

        // Appends to whatever title is showing, so repeated calls chain: a title of Menu becomes
        // Menu>Flash Light.
        getActionBar().setTitle(
                getActionBar().getTitle()
                        + ">" + subTitle);
    }

}
