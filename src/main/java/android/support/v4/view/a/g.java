package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟视图的无障碍节点提供者。应用不提供虚拟子视图，k 与 m 转来的回调都得到
 * “没有节点、没有执行动作”的结果。
 */
public class g {
	/** 创建虚拟视图的节点：没有虚拟视图，无节点。 */
	public static a b() {
		return null;
	}

	/** 在虚拟视图上执行动作：没有虚拟视图，动作未执行。 */
	public static boolean c() {
		return false;
	}

	/** 按文字查找虚拟视图的节点：没有虚拟视图，无结果。 */
	public static List d() {
		return new ArrayList();
	}

	/** 查找获得焦点的虚拟视图：没有虚拟视图，无节点。 */
	public static a e() {
		return null;
	}
}
