// Stand-in for one Curios slot type of an inventory.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {

    IDynamicStackHandler getStacks();
}
