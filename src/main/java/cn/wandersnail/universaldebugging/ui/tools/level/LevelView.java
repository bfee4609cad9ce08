/*
 * Draws a bubble level: a rule circle and a limit circle around a center point, plus a filled
 * bubble placed from two tilt angles. Colors, radii and stroke widths are read from styled
 * attributes once, at construction. onMeasure fixes the center. setAngles maps the angles to a
 * bubble position, pulls it back inside the limit and invalidates the view so onDraw repaints.
 * When the bubble is within 1 px of the center on both axes, the bubble and the limit circle
 * switch to the horizontal color.
 */
package cn.wandersnail.universaldebugging.ui.tools.level;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import cn.wandersnail.universaldebugging.ResourceIds;

public class LevelView extends View {
	/**
	 * 气泡限制圈的半径
	 */
	private float limitRadius = 0;
	
	/**
	 * 气泡规则圈的颜色
	 */
	private int bubbleRuleColor;
	/**
	 * 气泡的颜色
	 */
	private int bubbleColor;
	/**
	 * 气泡限制圈的颜色
	 */
	private int limitColor;
	/**
	 * 气泡处于中间的颜色
	 */
	private int horizontalColor;
	
	/**
	 * 气泡限制圈的宽度
	 */
	private float limitCircleWidth;
	
	private float bubbleRadius;
	private float bubbleRuleWidth;
	/**
	 * 气泡规则圈的半径
	 */
	private float bubbleRuleRadius;
	
	
	/**
	 * 气泡画笔
	 */
	private Paint bubblePaint;
	/**
	 * 气泡限制圈画笔
	 */
	private Paint limitPaint;
	/**
	 * 气泡规则圈画笔
	 */
	private Paint bubbleRulePaint;
	
	
	/**
	 * 气泡原点
	 */
	private final PointF center = new PointF();
	
	/**
	 * 气泡点
	 */
	private PointF bubblePoint;
	
	
	/**
	 * x轴角度
	 */
	private double pitchAngle = -90;
	/**
	 * y轴角度
	 */
	private double rollAngle = -90;
	
	public LevelView(Context context) {
		super(context);
		initFromAttributes(null, 0);
	}
	
	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(attrs, 0);
	}
	
	public LevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(attrs, defStyle);
	}
	
	/**
	 * 计算原点坐标
	 */
	private void computeCenter(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
		int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
		int radius = Math.min(width, height) / 2;
		center.set(radius, radius);
	}
	
	/**
	 * Any attribute missing from the XML keeps the field's current value, which is 0 for each of
	 * these, so an unstyled view draws circles of radius 0 in color 0.
	 */
	private void initFromAttributes(AttributeSet attrs, int defStyle) {
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.LevelView, defStyle, 0);
		bubbleRuleColor = typedArray.getColor(ResourceIds.Styleable.LevelView_bubbleRuleColor, bubbleRuleColor);
		bubbleColor = typedArray.getColor(ResourceIds.Styleable.LevelView_bubbleColor, bubbleColor);
		limitColor = typedArray.getColor(ResourceIds.Styleable.LevelView_limitColor, limitColor);
		horizontalColor = typedArray.getColor(ResourceIds.Styleable.LevelView_horizontalColor, horizontalColor);
		
		limitRadius = typedArray.getDimension(ResourceIds.Styleable.LevelView_limitRadius, limitRadius);
		bubbleRadius = typedArray.getDimension(ResourceIds.Styleable.LevelView_bubbleRadius, bubbleRadius);
		limitCircleWidth = typedArray.getDimension(ResourceIds.Styleable.LevelView_limitCircleWidth, limitCircleWidth);
		
		bubbleRuleWidth = typedArray.getDimension(ResourceIds.Styleable.LevelView_bubbleRuleWidth, bubbleRuleWidth);
		bubbleRuleRadius = typedArray.getDimension(ResourceIds.Styleable.LevelView_bubbleRuleRadius, bubbleRuleRadius);
		
		// 释放资源
		typedArray.recycle();
		
		
		// 气泡画笔
		bubblePaint = new Paint();
		bubblePaint.setColor(bubbleColor);
		bubblePaint.setStyle(Paint.Style.FILL);// 填充内部
		bubblePaint.setAntiAlias(true);// 设置抗锯齿
		
		// 气泡限制圈画笔
		limitPaint = new Paint();
		limitPaint.setStyle(Paint.Style.STROKE);
		limitPaint.setColor(limitColor);
		limitPaint.setStrokeWidth(limitCircleWidth);
		limitPaint.setAntiAlias(true);
		
		// 气泡规则圈画笔
		bubbleRulePaint = new Paint();
		bubbleRulePaint.setColor(bubbleRuleColor);
		bubbleRulePaint.setStyle(Paint.Style.STROKE);
		bubbleRulePaint.setStrokeWidth(bubbleRuleWidth);
		bubbleRulePaint.setAntiAlias(true);
	}
	
	/**
	 * 计算气泡所在的位置
	 */
	private PointF computeBubblePoint(double rollAngle, double pitchAngle, double radius) {
		// The scale maps an angle of π/2 to the full radius; e.g. radius 100 and roll π/4 give dx
		// = 0.785 * 100 / 1.571 = 50 px right of center.
		double _radius = radius / Math.toRadians(90);
		double dx = rollAngle * _radius;
		double dy = pitchAngle * _radius;
		
		double pX = center.x + dx;
		double pY = center.y + dy;
		return new PointF(((float) pX), ((float) pY));
	}
	
	/**
	 * 判断气泡是否在原点上位置
	 */
	private boolean isBubbleCentered(PointF bubblePnt) {
		// Before the first setAngles there is no bubble, so onDraw keeps the default colors and
		// draws only the two circles.
		if (bubblePnt == null) {
			return false;
		}
		// 因为手机上不会刚好等于圆中心点，只需要在原点附近即可
		return Math.abs(bubblePnt.x - center.x) < 1 && Math.abs(bubblePnt.y - center.y) < 1;
	}
	
	/**
	 * 查询气泡所在的位置是否超出限定的范围
	 */
	private boolean isOutsideLimit(PointF bubblePnt, float radius) {
		// 汽泡所在位置距离中心点的距离
		float _d = (bubblePnt.x - center.x) * (bubblePnt.x - center.x) + (center.y - bubblePnt.y)
				* (center.y - bubblePnt.y);
		// 对比距离是否大于限定范围的距离
		return _d - radius * radius > 0;
	}
	
	/**
	 * 把超出限制范围内的气泡位置调整到限定范围内
	 */
	private PointF clampToLimit(PointF bubblePnt, double radius) {
		// 计算气泡角度
		double bubbleAngle = Math.atan2(bubblePnt.y - center.y, bubblePnt.x - center.x);
		// atan2 returns -π to π; adding 2π to negative values gives 0 to 2π with the same cos and
		// sin, so the point lands in the same place.
		if (bubbleAngle < 0.0) {
			bubbleAngle += 2 * Math.PI;
		}
		
		// 按角度计算气泡的新位置
		bubblePnt.set(
				(float) (center.x + Math.cos(bubbleAngle) * radius),
				(float) (center.y + radius * Math.sin(bubbleAngle)));
		// Returns the same object it was given, moved in place onto the circle along its direction
		// from the center; e.g. an offset of (60, 80) with radius 50 becomes (30, 40).
		return bubblePnt;
	}
	
	private void drawBubble(Canvas canvas) {
		if (bubblePoint != null) {
			// 画气泡
			canvas.drawCircle(bubblePoint.x, bubblePoint.y, bubbleRadius, bubblePaint);
		}
	}
	
	/**
	 * Until setAngles runs, both getters return the initial -90.
	 */
	public double getPitchAngle() {
		return pitchAngle;
	}
	
	public double getRollAngle() {
		return rollAngle;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 默认颜色
		int limitColor = this.limitColor;
		// Both paints are recolored on every draw, so moving off center restores the default
		// colors instead of keeping the horizontal one.
		int bubbleColor = this.bubbleColor;
		
		// 气泡居中时的颜色
		if (isBubbleCentered(bubblePoint)) {
			limitColor = this.horizontalColor;
			bubbleColor = this.horizontalColor;
		}
		
		// 设置颜色
		bubblePaint.setColor(bubbleColor);
		// The circles are drawn in this order: rule circle, limit circle, then the bubble last, on
		// top of both.
		limitPaint.setColor(limitColor);
		
		// 画规则圈
		canvas.drawCircle(center.x, center.y, bubbleRuleRadius, bubbleRulePaint);
		
		// 画限制圈
		canvas.drawCircle(center.x, center.y, limitRadius, limitPaint);
		
		// 画气泡
		drawBubble(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// 计算原点坐标
		computeCenter(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * 设置角度并更新气泡位置
	 */
	public void setAngles(double rollAngle, double pitchAngle) {
		this.pitchAngle = pitchAngle;
		this.rollAngle = rollAngle;
		
		// -半径，用于控制气泡的移动
		float _radius = limitRadius - bubbleRadius;
		
		// 计算气泡所在的位置
		bubblePoint = computeBubblePoint(rollAngle, pitchAngle, limitRadius);
		
		// 超出限定范围，做处理
		if (isOutsideLimit(bubblePoint, _radius)) {
			// The position above is scaled with the full limitRadius, but the clamp uses
			// limitRadius minus bubbleRadius so the whole bubble stays inside the ring; e.g. 100
			// and 20 keep its center within 80 px.
			bubblePoint = clampToLimit(bubblePoint, _radius);
		}
		// 更新绘制界面
		invalidate();
	}
	
}
