/*
 * Hosts MainFragment3, made with getInstance(true), on its own screen without a title bar. The
 * fragment is added to frameLay during view setup.
 */
package cn.belrara.shyun.activity;

import android.support.v4.app.FragmentTransaction;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.NoTitleBaseActivty;
import cn.belrara.shyun.fragment.main.MainFragment3;

public class CarActivity extends NoTitleBaseActivty {

    private MainFragment3 mainFragment3;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car;
    }

    @Override
    protected void initView() {
        super.initView();

        // The transaction runs after the base initView, so frameLay must exist in activity_car.
        // A recreated screen has its fragment back from the fragment manager already.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mainFragment3 = MainFragment3.getInstance(true);

        if (getSupportFragmentManager().findFragmentById(R.id.frameLay) == null) {
            ft.add(R.id.frameLay, mainFragment3);
        }
        ft.commit();

    }

}
