package creditmodel;

import java.util.List;

/** The credit-increase detail the loan server holds for a user: the materials submitted so far. */
public class CreditIncreaseInfo {
    private List<CreditIncreaseDetailBean> materials;

    public List<CreditIncreaseDetailBean> getMaterials() {
        return materials;
    }
}
