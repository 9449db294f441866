/*
 * Draws a tappable daily weather strip from a list of forecast beans, one evenly spaced column per
 * day. onMeasure stores the view size. onDraw then runs computeLayout, which derives padding and
 * column spacing from that size, before drawDateLabels and drawChart, which both read those
 * values. A tap stores its x in touchX and redraws. drawChart maps touchX to selectedIndex, marks
 * that column with a highlight line and shows a tooltip with the day's date, condition and
 * temperature range.
 */
package com.evravio.ticket.pdt.weather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.weather.bean.MojiForecastBean;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.MapFactory;
import unnamed.DateUtils;

public class LineChartRainView extends View {
	public Paint dateTextPaint=null;
	public Paint linePaint=null;
	public Paint labelPaint=null;
	public Paint gridPaint=null;
	/**
	 * Set in onMeasure and read by all drawing code.
	 */
	public float viewHeight;
	public float viewWidth;
	/**
	 * Distance between adjacent day columns, recomputed on every draw by computeLayout.
	 */
	public float columnSpacing=0F;
	/**
	 * X of the first column: half the width of a sample date label plus 6dp.
	 */
	public float paddingX=0;
	public float rightBound=0;
	public Paint tagBackgroundPaint;
	public Paint highlightLinePaint;//高亮线
	public Paint baseCurvePaint;
	public Paint tooltipTextPaint;
	public Paint dotPaint;
	public Paint dotFillPaint;
	public Paint glowPaint;
	/**
	 * Zero until the first tap; drawChart treats zero as "select the first day".
	 */
	public float touchX=0F;
	/**
	 * Kept between draws, so a tap that falls outside every column leaves the previous selection
	 * in place.
	 */
	public int selectedIndex=0;
	public Bitmap rainIcon;
	public ArrayList<MojiForecastBean> forecastList;
	public LineChartRainView(Context context) {
		this(context,null);
		
	}

	public LineChartRainView(Context context, @Nullable AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public LineChartRainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	    initPaints();
	}

	private void initPaints (){
		//支持glow模糊
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		rainIcon=BitmapFactory.decodeResource(getResources(),R.mipmap.eajr_pfhw);
		dateTextPaint = new Paint();
		dateTextPaint.setColor(Color.parseColor("#999999"));
		dateTextPaint.setTextSize(AutoSizeUtils.dp2px(getContext(),12F));
		dateTextPaint.setStyle(Paint.Style.FILL);

		labelPaint = MapFactory.copyPaint(dateTextPaint, true);
		labelPaint.setColor(Color.parseColor("#333333"));
		labelPaint.setTextSize(AutoSizeUtils.dp2px(getContext(),16F));
		labelPaint.setStyle(Paint.Style.FILL);

		gridPaint = MapFactory.copyPaint(labelPaint, true);
		gridPaint.setColor(Color.parseColor("#F5F5F5"));
		gridPaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),1F));
		gridPaint.setStyle(Paint.Style.FILL);

		highlightLinePaint=MapFactory.copyPaint(gridPaint, true);
		highlightLinePaint.setColor(Color.parseColor("#00A3FF"));
		highlightLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),1.5F));
		highlightLinePaint.setStyle(Paint.Style.FILL);

		baseCurvePaint = MapFactory.copyPaint(highlightLinePaint, true);
		baseCurvePaint.setColor(Color.parseColor("#9086FF"));
		baseCurvePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),1.5F));
		baseCurvePaint.setStyle(Paint.Style.STROKE);
		baseCurvePaint.setStrokeCap(Paint.Cap.ROUND);

		linePaint = MapFactory.copyPaint(baseCurvePaint, true);
		linePaint.setColor(Color.parseColor("#9086FF"));
		linePaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),1.5F));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);

		tooltipTextPaint = MapFactory.copyPaint(linePaint, true);
		tooltipTextPaint.setColor(Color.parseColor("#ffffff"));
		tooltipTextPaint.setTextSize(AutoSizeUtils.dp2px(getContext(),14F));
		tooltipTextPaint.setStyle(Paint.Style.FILL);

		tagBackgroundPaint = MapFactory.copyPaint(tooltipTextPaint, true);
		tagBackgroundPaint.setColor(Color.parseColor("#00A3FF"));
		tagBackgroundPaint.setStrokeWidth(AutoSizeUtils.dp2px(getContext(),4F));
		tagBackgroundPaint.setStyle(Paint.Style.FILL);
		tagBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

		glowPaint = MapFactory.copyPaint(tagBackgroundPaint, true);
		glowPaint.setColor(Color.parseColor("#9086FF"));
		glowPaint.setStyle(Paint.Style.FILL);
		glowPaint.setMaskFilter(new BlurMaskFilter(AutoSizeUtils.dp2px(getContext(),2f), BlurMaskFilter.Blur.OUTER));

		dotFillPaint = new Paint();
		dotFillPaint.setColor(Color.parseColor("#9086FF"));
		dotFillPaint.setStyle(Paint.Style.FILL);
		dotFillPaint.setStrokeCap(Paint.Cap.ROUND);

		dotPaint = MapFactory.copyPaint(dotFillPaint, true);
		dotPaint.setColor(Color.WHITE);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setStrokeCap(Paint.Cap.ROUND);
		dotPaint.setAntiAlias(true);

	}

	private void drawDateLabels(Canvas canvas){
		for (int i = 0; i < forecastList.size(); i++) {
			// Only even indices get a label. The text is shifted left by half its width so it
			// centres under its column.
			if (i % 2 == 0) {
				String dateText = DateUtils.formatDate(DateUtils.parseDate(forecastList.get(i).getPredictDate(),"yyyy-MM-dd"),"MM/dd");
				Rect bounds = new Rect();
				dateTextPaint.getTextBounds(dateText, 0, dateText.length(), bounds);
				int textWidth = bounds.right - bounds.left;
				int textHeight = bounds.bottom - bounds.top;
				float x = paddingX - (textWidth / 2F);
				canvas.drawText(dateText,
						x + i * columnSpacing, // center bar
						viewHeight - textHeight - AutoSizeUtils.dp2px(getContext(),6F),
						dateTextPaint
				);
			}
		}
	}


	private void drawChart(Canvas canvas) {

		for (int i = 0; i < forecastList.size(); i++) {
			int textWidth;
			Rect bounds = new Rect();
			// "10/10" stands in for any MM/dd label. Its width doubles as the gap kept below each
			// grid line for the date text.
			dateTextPaint.getTextBounds("10/10", 0, 5, bounds);
			textWidth = bounds.right - bounds.left;
			canvas.drawLine(
					paddingX + i * columnSpacing,
					0+AutoSizeUtils.dp2px(getContext(),20)
					,
					paddingX + i * columnSpacing,
					viewHeight - textWidth - 10f, // give space for text
					gridPaint
			);
			//设置图标，只处理雨，其他画圆点
			if (forecastList.get(i).getConditionDay().contains("雨") && rainIcon != null) {
				canvas.drawBitmap(
						rainIcon,
						null,
						new RectF(
								paddingX + (i * columnSpacing)-AutoSizeUtils.dp2px(getContext(),3F),
								((viewHeight - textWidth - 10f)-AutoSizeUtils.dp2px(getContext(),20) )/2 +AutoSizeUtils.dp2px(getContext(),20)-AutoSizeUtils.dp2px(getContext(),3.75F),
								paddingX + (i * columnSpacing)+AutoSizeUtils.dp2px(getContext(),3F),
								((viewHeight - textWidth - 10f)-AutoSizeUtils.dp2px(getContext(),20) )/2 +AutoSizeUtils.dp2px(getContext(),20)+AutoSizeUtils.dp2px(getContext(),3.75F)
						),
						null
				);
			}else{
				canvas.drawCircle(
						paddingX + (i * columnSpacing),
						((viewHeight - textWidth - 10f)-AutoSizeUtils.dp2px(getContext(),20))/2+AutoSizeUtils.dp2px(getContext(),20),// 居中
						AutoSizeUtils.dp2px(getContext(),3F),
						gridPaint
				);
			}


		}
		//根据点击位置计算选中索引
		if (touchX==0){
			selectedIndex=0;
		}else if (touchX>paddingX-columnSpacing/2){
			for (int i = 0; i < forecastList.size(); i++) {
				if (i*columnSpacing+(paddingX-columnSpacing/2)<touchX && touchX<=columnSpacing*(i+1)+(paddingX-columnSpacing/2)){
					selectedIndex=i;
				}
			}
		}
			int textWidth;
			Rect bounds = new Rect();
			dateTextPaint.getTextBounds("10/10", 0, 5, bounds);
			textWidth = bounds.right - bounds.left;
			canvas.drawLine(
					paddingX+columnSpacing*selectedIndex,
					0+AutoSizeUtils.dp2px(getContext(),20)
					,
					paddingX+ columnSpacing*selectedIndex,
					viewHeight - textWidth - 10f, // give space for text
					highlightLinePaint
			);
		// Produces "MM月dd日 condition low~high°". The lower and higher of the day and night
		// temperatures are picked with min and max, so their order in the data does not matter.
		String tooltipText = DateUtils.formatDate(DateUtils.parseDate(forecastList.get(selectedIndex).getPredictDate(),"yyyy-MM-dd"),"MM月dd日")
				+" "+forecastList.get(selectedIndex).getConditionDay()+" "+Math.min(Integer.parseInt(forecastList.get(selectedIndex).getTempDay()),Integer.parseInt(forecastList.get(selectedIndex).getTempNight()))
				+"~"+Math.max(Integer.parseInt(forecastList.get(selectedIndex).getTempDay()),Integer.parseInt(forecastList.get(selectedIndex).getTempNight()))+"°";
		Rect tooltipBounds = new Rect();
		tooltipTextPaint.getTextBounds(tooltipText, 0, tooltipText.length(), tooltipBounds);
		int tooltipWidth = tooltipBounds.right - tooltipBounds.left;
		int tooltipHeight = tooltipBounds.bottom - tooltipBounds.top;
		//计算位置
		int tooltipLeft=0;
		// tooltipLeft is the tooltip's left edge, measured from paddingX. If a centred box would cross
		// paddingX, it is left-aligned there.
		if (((AutoSizeUtils.dp2px(getContext(),6) * 2 + tooltipWidth)/2) + paddingX>columnSpacing*selectedIndex + paddingX){
			tooltipLeft=0;
		} else if (((AutoSizeUtils.dp2px(getContext(),6) * 2 + tooltipWidth) / 2) >= viewWidth - ((columnSpacing * selectedIndex+ paddingX) + AutoSizeUtils.dp2px(getContext(),6))) {
			tooltipLeft=(int)((viewWidth - (AutoSizeUtils.dp2px(getContext(),6) * 2 + tooltipWidth))-paddingX)-1; //计算出总宽度再适量减小
		} else {
			// Otherwise the box is centred on the selected column, with its absolute left at
			// paddingX + columnSpacing * selectedIndex - box / 2.
			tooltipLeft=(int) (columnSpacing*selectedIndex - (AutoSizeUtils.dp2px(getContext(),6) * 2 + tooltipWidth) / 2);
		}
		// The box runs from 2dp down to 2dp + text height + 10dp. The text baseline at 2dp +
		// height + 4dp puts the glyphs inside that span.
		canvas.drawRoundRect(
				new RectF(
						tooltipLeft+paddingX,
						AutoSizeUtils.dp2px(getContext(),2),
						tooltipLeft + tooltipWidth + paddingX + AutoSizeUtils.dp2px(getContext(),6) * 2,
						AutoSizeUtils.dp2px(getContext(),2) + tooltipHeight + AutoSizeUtils.dp2px(getContext(),5) * 2
				),
				AutoSizeUtils.dp2px(getContext(),16F),
				AutoSizeUtils.dp2px(getContext(),16F),
				tagBackgroundPaint
		);

		// 绘制提示文字
		canvas.drawText(
				tooltipText,
				tooltipLeft+paddingX + AutoSizeUtils.dp2px(getContext(),6),
				AutoSizeUtils.dp2px(getContext(),2) + tooltipHeight + AutoSizeUtils.dp2px(getContext(),4),
				tooltipTextPaint
		);
	}
	private void computeLayout(){
		//日期格式为MM/dd，取一个同样位数的日期文字，动态获取宽度
			int textWidth;
			Rect bounds = new Rect();
			dateTextPaint.getTextBounds("10/10", 0, 5, bounds);
			textWidth = bounds.right - bounds.left;

			// The first and last columns are inset by this amount, so a centred MM/dd label plus a
			// 6dp margin fits at either end.
			paddingX = (textWidth/2)+AutoSizeUtils.dp2px(getContext(),6);
			rightBound = viewWidth+AutoSizeUtils.dp2px(getContext(),6);
			// Spreads size-1 gaps across the width between the two insets, so the last column
			// lands at viewWidth - paddingX.
			columnSpacing = (viewWidth - (paddingX * 2f)) / (forecastList.size()-1);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setData has supplied a list.
		if (forecastList==null) {
			return ;
		}
		// Any exception while drawing is swallowed here and the rest of the frame is skipped.
		// Examples are an empty list reaching get(0) or a temperature string that Integer.parseInt
		// rejects.
		try{

			computeLayout();//计算坐标和宽度
			drawDateLabels(canvas);
			drawChart(canvas);
		} catch (Exception e){

		}
	}

	@Override
	public void onMeasure(
			int widthMeasureSpec,
			int heightMeasureSpec
	) {
		super.onMeasure(
				widthMeasureSpec,
				heightMeasureSpec
		);


		// Width and height come from the measured size, so layout follows whatever the parent's
		// specs produced.
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();


	}

	/**
	 * 点击更换选定索引
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only the press position matters; the selection is resolved later in drawChart against
		// the current layout.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			touchX=event.getX();
			invalidate();
		}
		// Returning true for every action claims the whole gesture, so later events of the same
		// touch also reach this view.
		return true;
	}
	public void setData(ArrayList<MojiForecastBean> forecastList){
		// The list is kept by reference, and layout is recomputed from it on each draw, so the
		// column count follows its current size.
		this.forecastList=forecastList;
		this.invalidate();
	};
}
