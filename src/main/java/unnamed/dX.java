package unnamed;

public interface dX {
    void Tran_Duc_Huy();
}
