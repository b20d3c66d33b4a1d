/*
 * Draws a prize wheel from eight drawable bitmaps, all scaled by the ratio of the view width to
 * the back bitmap's width, and spins it when a press both starts and ends inside the central
 * button. A touch-down inside the button sets pressed. The matching touch-up sets spinning, calls
 * onSpinStarted and runs a five second animator from the current rotation through five full turns
 * plus 30 degrees per randomly drawn index. onDraw reads rotation, pressed and spinning to render
 * each frame, subclasses supply the start and finish callbacks, and the constructor also starts a
 * Timer running a WheelBounceTask on this view.
 */
package app.ludo.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zendalin.ludopunch.R;

import java.util.Random;
import java.util.Timer;

public abstract class SpinWheelView extends View
{
	/**
	 * Starts at 1 and is recomputed from the view width in onLayout.
	 */
	public float arrowStep = 1;
	public Bitmap backBitmap; //背板图
	public Bitmap wheelBitmap; //轮盘图
	public Bitmap buttonBitmap; //按钮图
	public Bitmap buttonFocusBitmap; //按钮焦点图
	public Bitmap standBitmap; //架子图
	public Bitmap pointerBitmap; //指针图
	public Bitmap topBackBitmap; //顶部背景图
	public Bitmap arrowBitmap;
	public float rotation;
	public boolean spinning;
	public boolean pressed;
	public Paint paint;
	public boolean spinLocked;
	/**
	 * Running total of every resultIndex drawn by this view; each spin adds its index and nothing
	 * in this class resets it.
	 */
	public int spinOffset;
	/**
	 * Subtracted from the arrow's x position in onDraw, so a larger value moves the arrow left
	 * toward the button.
	 */
	public float arrowOffset;

	public Timer timer;
	public WheelBounceTask refreshTask;

	public SpinWheelView(Context context)
	{
		super(context);
		
		//初始化画笔
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		
		this.wheelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_wheel);
		this.backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_back);
		this.buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_spin_wheel);
		this.buttonFocusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_spin_wheel_focus);
		this.standBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_wheel_stand);
		this.pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_wheel_pointer);
		this.topBackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_top_back);
		this.arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_arrow);
		
		if (timer != null) 
		{
			timer.cancel();
			timer = null;
		}
		
		if (refreshTask != null) 
		{
			refreshTask.cancel();
			refreshTask = null;
		}

		timer = new Timer();
		refreshTask = new WheelBounceTask(this);
		// The task receives this view and first runs after 100 ms, then every 30 ms, on the
		// Timer's own background thread rather than the UI thread.
		timer.schedule(refreshTask, 100, 30);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		// Same scale and button rectangle that onDraw uses for the button, so both formulas must
		// change together. Example: a 1000 px view over a 500 px back bitmap gives scale 2, and a
		// 100 px button then spans x from 400 to 600.
		float scale = this.getWidth() * 1.0f / backBitmap.getWidth();

		float startY = pointerBitmap.getHeight() * scale * 0.3f + backBitmap.getHeight() * scale / 2 - buttonBitmap.getHeight() * scale / 2;
		float startX = (this.getWidth() - buttonBitmap.getWidth() * scale) / 2;
		float endY = startY + buttonBitmap.getHeight() * scale;
		float endX = startX + buttonBitmap.getWidth() * scale;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			// While locked, a new press is ignored, but a press already armed is still honoured on
			// the next touch-up because pressed is left as it was.
			if (spinLocked == true) 
			{
				return true;
			}
			
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			// The bounds are strict, so a touch exactly on an edge misses the button.
			if (x > startX && x < endX 
				&& y > startY && y < endY) 
			{
				// A press during a spin does not arm the button, so the next touch-up cannot start
				// a second animation.
				if (spinning == false)
				{
					pressed = true;
				}
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			if (x > startX && x < endX 
				&& y > startY && y < endY) 
			{
				// Only a touch-up that follows an armed press starts a spin; lifting outside the
				// button cancels it.
				if (pressed) 
				{
					spinning = true;
					onSpinStarted();
					
					//创建插值器函数
					AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
					
					//随机选出结果索引
					Random random = new Random();
					// The range is 0 to 11, one value per entry in segmentCoins.
					int resultIndex = random.nextInt(12);
					spinOffset += resultIndex;
					
					//定义旋转的角度
					float start = rotation;
					// Each index adds 30 degrees, so the 12 indices cover one turn, on top of five
					// whole turns. Example: rotation 0 and resultIndex 4 give end 1920, which
					// leaves the wheel 120 degrees past where it began.
					float end = start + 360 * 5 + 30 * resultIndex;

					//设置旋转的角度
					ValueAnimator toAnimator = ValueAnimator.ofFloat(new float[] { start, end });
					
					//每当属性值更改时，调用此侦听器
					toAnimator.addUpdateListener(new WheelAnimatedValueListener(this));		
					//为动画事件添加侦听器
					toAnimator.addListener(new CoinWinAnimatorListener(this, resultIndex));
					//设置此ValueAnimator对象的时间插值器
					toAnimator.setInterpolator(interpolator);
					//设置此ValueAnimator的旋转时间为5秒
					toAnimator.setDuration(5000);
					//启动ValueAnimator动画，如果想设置ValueAnimator循环动画，可以使用setRepeatCount
					toAnimator.start();
				}
			}

			// Reset on every touch-up, hit or miss, so pressed never outlives the gesture that set
			// it.
			pressed = false;
		}

		// Returning true for every event, locked or missed ones included, keeps this view the
		// target of the gesture so its touch-up arrives here.
		return true;
	}

	@Override
	public final void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		// Bitmaps are drawn as stand, top background, back plate, wheel, pointer, button, then
		// arrow, so each later one covers earlier ones where they overlap.
		float scale = this.getWidth() * 1.0f / backBitmap.getWidth();
		
		//绘制架子图
		Matrix standBitmapMatrix = new Matrix();
		float standBitmapScale = scale;
		float standBitmapStartX = (this.getWidth() - standBitmap.getWidth() * standBitmapScale) / 2;
		// The stand's top sits at the back plate's scaled height measured from the top of the
		// view, not from the plate's own offset.
		float standBitmapStartY = backBitmap.getHeight() * scale;
		standBitmapMatrix.preScale(standBitmapScale, standBitmapScale);
		standBitmapMatrix.postTranslate(standBitmapStartX, standBitmapStartY);
		canvas.drawBitmap(standBitmap, standBitmapMatrix, paint);
		
		//绘制顶部背景图
		Matrix topBackBitmapMatrix = new Matrix();
		float topBackBitmapScale = scale;
		float topBackBitmapStartX = (this.getWidth() - topBackBitmap.getWidth() * topBackBitmapScale) / 2;
		float topBackBitmapStartY = 0;
		topBackBitmapMatrix.preScale(topBackBitmapScale, topBackBitmapScale);
		topBackBitmapMatrix.postTranslate(topBackBitmapStartX, topBackBitmapStartY);
		canvas.drawBitmap(topBackBitmap, topBackBitmapMatrix, paint);
		
		//绘制背板图
		Matrix backBitmapMatrix = new Matrix();
		float backBitmapScale = scale;
		// The plate, wheel and button start 30% of the scaled pointer height down, leaving room
		// for the pointer drawn at the top.
		float backBitmapStartY = pointerBitmap.getHeight() * backBitmapScale * 0.3f;
		float backBitmapStartX = (this.getWidth() - backBitmap.getWidth() * backBitmapScale) / 2;
		backBitmapMatrix.preTranslate(backBitmapStartX, backBitmapStartY);
		// Translating first and then scaling about that same point keeps the top-left corner at
		// the start point while the bitmap grows by scale.
		backBitmapMatrix.postScale(backBitmapScale, backBitmapScale, backBitmapStartX, backBitmapStartY);
		canvas.drawBitmap(backBitmap, backBitmapMatrix, paint);

		//绘制轮盘图
		Matrix wheelBitmapMatrix = new Matrix();
		float wheelBitmapScale = scale;
		float wheelBitmapStartX = (this.getWidth() - wheelBitmap.getWidth() * wheelBitmapScale) / 2;
		float wheelBitmapStartY = backBitmapStartY;
		wheelBitmapMatrix.preTranslate(wheelBitmapStartX, wheelBitmapStartY);
		wheelBitmapMatrix.postScale(wheelBitmapScale, wheelBitmapScale, wheelBitmapStartX, wheelBitmapStartY);
		// Pivots on the scaled wheel's centre so turning does not shift the wheel; rotation can
		// exceed 360 and is applied as it stands.
		wheelBitmapMatrix.postRotate(rotation, wheelBitmapStartX + wheelBitmapScale * wheelBitmap.getWidth() / 2, wheelBitmapStartY + wheelBitmapScale * wheelBitmap.getHeight() / 2);
		canvas.drawBitmap(wheelBitmap, wheelBitmapMatrix, paint);
		
		//绘制指针图
		Matrix pointerBitmapMatrix = new Matrix();
		float pointerBitmapScale = scale;
		float pointerBitmapStartX = (this.getWidth() - pointerBitmap.getWidth() * pointerBitmapScale) / 2;
		float pointerBitmapStartY = 0;
		pointerBitmapMatrix.preScale(pointerBitmapScale, pointerBitmapScale);
		pointerBitmapMatrix.postTranslate(pointerBitmapStartX, pointerBitmapStartY);
		canvas.drawBitmap(pointerBitmap, pointerBitmapMatrix, paint);
		
		//绘制按钮图
		Matrix buttonBitmapMatrix = new Matrix();
		float buttonBitmapScale = scale;
		float buttonBitmapStartX = (this.getWidth() - buttonBitmap.getWidth() * buttonBitmapScale) / 2;
		// Centres the button vertically within the back plate; onTouchEvent repeats this formula
		// for its hit rectangle.
		float buttonBitmapStartY = backBitmapStartY + backBitmap.getHeight() * scale / 2 - buttonBitmap.getHeight() * scale / 2;
		buttonBitmapMatrix.preScale(buttonBitmapScale, buttonBitmapScale);
		buttonBitmapMatrix.postTranslate(buttonBitmapStartX, buttonBitmapStartY);
		canvas.drawBitmap(pressed ? buttonFocusBitmap : buttonBitmap, buttonBitmapMatrix, paint);		
		
		//绘制箭头图
		if(spinning == false)
		{
			Matrix arrowBitmapMatrix = new Matrix();
			// The arrow is drawn at 80% of the common scale; its x starts at the button's right
			// edge minus arrowOffset, and its top sits a third of its fully scaled height above
			// the plate's middle.
			float arrowBitmapScale = scale * 0.8f;
			arrowBitmapMatrix.preScale(arrowBitmapScale, arrowBitmapScale);
			arrowBitmapMatrix.postTranslate((this.getWidth() + buttonBitmap.getWidth() * scale) / 2 - arrowOffset, backBitmapStartY + backBitmap.getHeight() * scale / 2 - arrowBitmap.getHeight() * scale / 3);
			canvas.drawBitmap(arrowBitmap, arrowBitmapMatrix, paint);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);
		// arrowStep is 0.5% of the view width, for example 5 for a 1000 px wide view.
		arrowStep = 0.005f * this.getWidth();
		
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		//高宽比率
		float renderRate = 1.341f;
		// Keeps height over width near 1.341 inside the given sizes, 0.74571 being about 1 /
		// 1.341; the spec modes are ignored. Example: 1000 by 1200 gives 1341 > 1200, so width
		// becomes 894; 800 by 2000 gives height 1072.
		if (width * renderRate > height)
		{
			width = (int) (height * 0.74571f);
		}
		else
		{
			height = (int) (width * renderRate);
		}

		//设置此视图的测量尺寸。此方法必须由onMeasure（int，int）的重写调用，以存储此视图的测量宽度和测量高度
		setMeasuredDimension(width, height);
	}
	
	//旋转结束时回调结果索引
	public abstract void onSpinFinished(int resultIndex);
	
	//开始旋转时回调
	public abstract void onSpinStarted();
	
	//每一面中的硬币数量
	public int[] segmentCoins = new int[] 
	{
		500,
		100,
		50,
		300,
		1000,
		50,
		500,
		100,
		150,
		1000,
		100,
		50
	};
	
	/**
	 * Only touch-downs check this flag, so it neither stops a running spin nor clears an armed
	 * press.
	 */
	public void setSpinLocked(boolean spinLocked) 
	{
		this.spinLocked = spinLocked;
	}
}
