/*
 * A dialog for picking between browse and recall learning. The constructor inflates the layout and
 * tags each of the two clickable rows with its LearnType, so one shared listener can tell them
 * apart. It also checks the radio button that matches the LEARN_TYPE passed in params. Choosing a
 * row checks its button, then passes a map holding OPERATOR_FROM 9 and the chosen LEARN_TYPE to
 * dismissThenDo. The back button only dismisses.
 */
package com.nd.android.recitationrj.view.learn;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.common.BaseDlgBuilder;
import com.nd.android.recitationrj.common.Const;

import java.util.HashMap;

public class LearnTypeSelector extends BaseDlgBuilder {
	private Button btnBack;
	private RelativeLayout llByBrowse;
	private RelativeLayout llByRecall;
	private RadioButton rbBrowse;
	private RadioButton rbRecall;
	
	private View.OnClickListener onBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	private View.OnClickListener onSelect = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in the constructor carries the mode, so this listener serves both rows.
			Const.LearnType type = (Const.LearnType)v.getTag();
			setCurrLearnType(type);
			HashMap<String, Object> map = new HashMap<String, Object>();  
			map.put("OPERATOR_FROM", 9); 
			map.put("LEARN_TYPE", type);
			dismissThenDo(map);
		}
	};
	
	public LearnTypeSelector(Context context, HashMap<String, Object> params, BaseDlgBuilder.OnDismissDlgListener dismissDlgListener) {
		super(context, params, dismissDlgListener);
		setContent(R.layout.learn_type_selector);
		
		llByBrowse  = content.findViewById(R.id.llByBrowse);
		llByBrowse.setTag(Const.LearnType.ByBrowse);
		llByBrowse.setOnClickListener(onSelect);
		llByRecall  = content.findViewById(R.id.llByRecall);
		llByRecall.setTag(Const.LearnType.ByRecall);
		llByRecall.setOnClickListener(onSelect);
		
		btnBack = content.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(onBack);
		
		rbBrowse= content.findViewById(R.id.rbBrowse);
		rbRecall= content.findViewById(R.id.rbRecall);
		Const.LearnType type = (Const.LearnType)params.get("LEARN_TYPE");
		setCurrLearnType(type);
	}
	
	/**
	 * At most one button ends up checked: a null or unmatched type leaves both unchecked.
	 */
	private void setCurrLearnType(Const.LearnType type) {
		rbBrowse.setChecked(type==Const.LearnType.ByBrowse);
		rbRecall.setChecked(type==Const.LearnType.ByRecall);
	}
}
