/*
 * Part of the AEM stand-in: CQ's PageManager and Page, only the members the project calls. A page is a
 * cq:Page node with a jcr:content (cq:PageContent) holding cq:template and jcr:title, as CQ lays it out.
 */
package host;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.sling.api.resource.ResourceResolver;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;
import com.day.cq.wcm.api.WCMException;

/**
 * create only adds the cq:Page node and its jcr:content with two properties; CQ also copies the
 * template's initial content.
 */
public final class Pages {

	private Pages() {
	}

	public static PageManager manager(ResourceResolver resolver, Session session) {
		return Proxies.of(PageManager.class, (m, a) -> {
			switch (m) {
			case "getPage":
				return page(resolver, session, (String) a[0]);
			case "create": {
				String parent = ((String) a[0]).replaceAll("/+$", "");
				if (!session.nodeExists(parent)) throw new WCMException("Parent path not found: " + parent);
				String path = parent + "/" + a[1];
				if (session.nodeExists(path)) throw new WCMException("Page " + path + " already exists");
				Node page = session.getNode(parent).addNode((String) a[1], "cq:Page");
				Node content = page.addNode("jcr:content", "cq:PageContent");
				content.setProperty("cq:template", (String) a[2]);
				content.setProperty("jcr:title", (String) a[3]);
				if (a.length < 5 || (Boolean) a[4]) session.save();
				return page(resolver, session, path);
			}
			default:
				throw Proxies.unsupported(PageManager.class, m);
			}
		});
	}

	static Page page(ResourceResolver resolver, Session session, String path) throws RepositoryException {
		if (path == null || !session.nodeExists(path) || !session.getNode(path).isNodeType("cq:Page")) return null;
		Node node = session.getNode(path);
		return Proxies.of(Page.class, (m, a) -> {
			switch (m) {
			case "getPath": return node.getPath();
			case "getName": return node.getName();
			// This throws when jcr:title is absent, where CQ's Page.getTitle returns null.
			case "getTitle": return node.getProperty("jcr:content/jcr:title").getString();
			case "getPageManager": return manager(resolver, session);
			case "getContentResource": return Resolvers.resource(resolver, session, node.getPath() + "/jcr:content");
			case "adaptTo": return a[0] == Node.class ? node : null;
			default: throw Proxies.unsupported(Page.class, m);
			}
		});
	}
}
