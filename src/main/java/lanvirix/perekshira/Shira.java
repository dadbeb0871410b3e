package lanvirix.perekshira;

/**
 * One Perek Shira row: the creature's name, its text and the name of its drawable.
 */
public class Shira {

	private String name;
	private String urlWiki;
	private String image;

	public Shira(String name, String urlWiki, String image) {
		this.name = name;
		this.urlWiki = urlWiki;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getUrlWiki() {
		return urlWiki;
	}

	public String getImage() {
		return image;
	}

}
