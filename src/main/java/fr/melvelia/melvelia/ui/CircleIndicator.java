/*
 * Draws one dot per ViewPager page plus a highlighted dot for the current page. The constructor
 * converts dip defaults to pixels and lets XML attributes override them. setViewPager reads the
 * page count and registers a scroll listener. onSizeChanged centres the row inside the padding.
 * The listener moves the highlight by setting selectedOffset and invalidating. startX, centerY,
 * pageCount and selectedOffset are the state shared by layout, scrolling and onDraw.
 */
package fr.melvelia.melvelia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import fr.melvelia.melvelia.R;

/**
 * ViewPager指示器.
 */
public class CircleIndicator extends View {

    /** ViewPager. */
    private ViewPager viewPager;

    /** 页面滚动监听器. */
    private PageScrollListener pageListener;

    /** 视图滚动时指示器是否移动, 如果为true，则指示器不会移动，只有页面跳转时才会设置位置. */
    private boolean snapToPage = false;

    /** 小圆点半径. */
    private float dotRadius = 3;

    /** 选中页小圆点半径，默认4. */
    private float selectedRadius = 4;

    /** 非选中页小圆点颜色，默认0xDD333333. */
    private int dotColor = 0xDD333333;

    /** 选中页小圆点颜色，默认0xAAFF0000. */
    private int selectedColor = 0xAAFF0000;

    /** 页数. */
    private int pageCount;

    /** 未选中小圆点画笔. */
    private Paint dotPaint;

    /** 小圆点之间的间距. */
    private float dotSpacing = 10;

    /** 选中的圆. */
    private Paint selectedPaint;

    /** 是否为空心. */
    private boolean stroked = true;

    /** 画笔宽度. */
    private float strokeWidth = 1;

    /** 基准点x坐标，及第一个点的圆心位置. */
    private float startX;

    /** 基准点y坐标. */
    private float centerY;

    /**
     * 选中页小圆点相对基准点x坐标的偏移量.
     */
    private float selectedOffset;

    /** 是否解除监听器. */
    private boolean listenerDetached;


    //—————————————————————————————————————————————————————————————————————————————————————————————————
    // 构造方法
    //—————————————————————————————————————————————————————————————————————————————————————————————————

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are converted from dip to pixels first, so the getDimension lookups below,
        // which return pixels, fall back to values in the same unit.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        selectedRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedRadius, getResources().getDisplayMetrics());
        dotSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSpacing, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());

        // 自定义属性
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CircleIndicator);
        dotRadius = typedArray.getDimension(R.styleable.CircleIndicator_ci_dotRadius, dotRadius);
        selectedRadius = typedArray.getDimension(R.styleable.CircleIndicator_ci_selectedRadius, selectedRadius);
        dotColor = typedArray.getColor(R.styleable.CircleIndicator_ci_dotColor, dotColor);
        selectedColor = typedArray.getColor(R.styleable.CircleIndicator_ci_selectedColor, selectedColor);

        dotSpacing = typedArray.getDimension(R.styleable.CircleIndicator_ci_dotSpacing, dotSpacing);

        stroked = typedArray.getBoolean(R.styleable.CircleIndicator_ci_stroked, stroked);
        strokeWidth = typedArray.getDimension(R.styleable.CircleIndicator_ci_strokeWidth, strokeWidth);
        snapToPage = typedArray.getBoolean(R.styleable.CircleIndicator_ci_snapToPage, snapToPage);
        typedArray.recycle();

        // Runs after every attribute is read, because the paints copy colour, stroke width and
        // style at this moment.
        initPaints();
    }


    /**
     * 初始化画笔.
     */
    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        dotPaint.setStrokeWidth(strokeWidth);
        // Only unselected dots follow the stroked flag; selectedPaint keeps Paint's default fill,
        // so the highlight is drawn solid on top of the current page's dot.
        dotPaint.setStyle(stroked ? Paint.Style.STROKE : Paint.Style.FILL);
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
    }

    /**
     * Throws IllegalStateException when the pager is null or has no adapter. pageCount is read
     * once here, so later changes to the adapter's count are not seen. Returns this for chaining.
     */
    public CircleIndicator setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager不能为空或者ViewPager没有设置Adapter！");
        }
        pageCount = this.viewPager.getAdapter().getCount();

        pageListener = new PageScrollListener();
        this.viewPager.addOnPageChangeListener(pageListener);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // listenerDetached becomes true only in onDetachedFromWindow, so the listener added in
        // setViewPager is not added a second time on the first attach.
        if (listenerDetached && viewPager != null && pageListener != null) {
            viewPager.addOnPageChangeListener(pageListener);
            listenerDetached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        listenerDetached = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 没有页面，返回
        if (pageCount <= 0) {
            // pageCount stays 0 until setViewPager runs, so nothing is drawn before then.
            return;
        }
        // 绘制未选中小圆点
        for (int i = 0; i < pageCount; i++) {
            // Centres sit dotSpacing apart from startX; startX 70 and spacing 30 give 70, 100 and
            // 130 for three pages.
            canvas.drawCircle(startX + (i * dotSpacing), centerY, dotRadius, dotPaint);
        }
        // 绘制选中的小圆点
        canvas.drawCircle(startX + selectedOffset, centerY, selectedRadius, selectedPaint);

    }

    /**
     * 视图尺寸变化，需要重新计算坐标.
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 原宽度
     * @param oldh 原高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 最大半径
        float radius = Math.max(dotRadius, selectedRadius);
        float viewPagerWidth = w - getPaddingLeft() - getPaddingRight();
        float viewPagerHeight = h - getPaddingTop() - getPaddingBottom();
        float indicatorWidth;
        // The width spans the outer edges of the first and last dots using the larger radius.
        // Three pages, spacing 30 and radius 12 give 2 * 30 + 24 = 84; one page gives 24 from
        // either branch.
        if (pageCount <= 0) {
            indicatorWidth = 0;
        } else if (pageCount == 1) {
            indicatorWidth = radius * 2;
        } else {
            indicatorWidth = (pageCount - 1) * dotSpacing + radius * 2;
        }
        // (最大宽度 - 指示器宽度) / 2 + 小圆点半径 + paddingLeft = 基准点x坐标
        // 最大高度 / 2 + paddingTop = 基准点Y坐标
        startX = (viewPagerWidth - indicatorWidth) / 2 + radius + getPaddingLeft();
        // With width 200 and no padding, startX = (200 - 84) / 2 + 12 = 70, so the row spans 58 to
        // 142 around the centre 100. These values change only on size changes.
        centerY = (viewPagerHeight) / 2 + getPaddingTop();
    }


    private class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * 页面发生滚动的回调.
         * 如果snapToPage == true, 只在positionOffset == 0时把选中点移到当前页;
         * 如果 == false, 按照传入的positionOffset计算;
         * @param position 当前页
         * @param positionOffset [0,1)
         * @param positionOffsetPixels 偏移像素, 未使用
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 没有页面，返回
            if (pageCount <= 0) {
                return;
            }
            // 直接跳转页面，positionOffset == 0
            if (snapToPage) {

                // In snap mode, frames in mid-scroll leave the dot in place; it jumps only when
                // the offset returns to 0. Position 2 with spacing 30 gives 60.
                if (positionOffset == 0) {
                    selectedOffset = position * dotSpacing;
                }
            } else {
                // 如果是最后一页继续滑动，选中点向第一个点回退
                if (position == pageCount - 1 && positionOffset > 0) {
                    // Scrolling past the last page slides the dot back toward the first. With 4
                    // pages, spacing 30 and offset 0.25 on position 3, this gives 3 * 30 * 0.75 =
                    // 67.5.
                    selectedOffset = (pageCount - 1) * dotSpacing * (1 - positionOffset);
                } else {
                    // The dot moves between neighbours in proportion to the offset. Position 1
                    // with offset 0.5 and spacing 30 gives 45, halfway between the second and
                    // third dots.
                    selectedOffset = (position + positionOffset) * dotSpacing;
                }
            }
            invalidate();
        }
    }

}
